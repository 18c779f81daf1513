/*
 * Configures Vert.x core. configureVertx gets the Vert.x configuration, the NORMAL launch mode,
 * the shutdown context, a list holding the metrics value from proxykey72 and the shared executor
 * from proxykey35. Its result is stored as proxykey74, and the main and boss suppliers are stored
 * as proxykey75 and proxykey76; the runtime synthetic-bean step reads all three.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$build1776260624 implements StartupTask
{

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args)
    {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        // The list is sized for its one entry. ArrayList takes null, so the entry is there even if
        // proxykey72 holds null.
        java.util.List customizers = new java.util.ArrayList(1);
customizers.add(context.getValue("proxykey72"));
io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
java.lang.Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
java.lang.Object executor = context.getValue("proxykey35");
context.putValue("proxykey74", recorder.configureVertx(Config.VertxConfiguration, launchMode, (io.quarkus.runtime.ShutdownContext) shutdownContext, customizers, (java.util.concurrent.ExecutorService) executor));
// Both suppliers come from the same recorder after configureVertx has returned.
context.putValue("proxykey75", recorder.mainSupplier());
context.putValue("proxykey76", recorder.bossSupplier());

    }





    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
