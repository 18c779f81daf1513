/*
 * Configures Vert.x with the supplier from proxykey74, two empty maps, the NORMAL launch mode and
 * the ShutdownContext. It then force-starts Vert.x through the same supplier and stores the result
 * under proxykey122.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] array) {
        VertxRecorder recorder = new VertxRecorder();
        HashMap messageConsumerConfigurations = new HashMap();
        HashMap codecByClass = new HashMap();
        recorder.configureVertx((Supplier) context.getValue("proxykey74"), messageConsumerConfigurations, LaunchMode.valueOf("NORMAL"), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), codecByClass);
        // forceStart runs only after configureVertx has returned. Its result is the only value
        // this step adds to the context.
        context.putValue("proxykey122", recorder.forceStart(((Supplier) context.getValue("proxykey74"))));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
