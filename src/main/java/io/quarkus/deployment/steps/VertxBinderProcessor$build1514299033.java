/*
 * Prepares Vert.x metrics options for Micrometer. The value that setVertxMetricsOptions returns is
 * stored as proxykey72, and VertxCoreProcessor.build reads it back when building the list it
 * passes to configureVertx.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.binder.vertx.VertxMeterBinderRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxBinderProcessor$build1514299033 implements StartupTask
{

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxBinderProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args)
    {
        VertxMeterBinderRecorder recorder = new VertxMeterBinderRecorder();
        context.putValue("proxykey72", recorder.setVertxMetricsOptions());

    }





    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
