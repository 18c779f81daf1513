/*
 * Sets up context propagation for the runtime. A new SmallRyeContextPropagationRecorder is
 * configured with the executor stored under proxykey35 and with the ShutdownContext. It then
 * stores a managed executor under proxykey53 for later steps. The step that stores proxykey35 has
 * to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask
{

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args)
    {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        java.lang.Object executor = context.getValue("proxykey35");
java.lang.Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
recorder.configureRuntime((java.util.concurrent.ExecutorService) executor, (io.quarkus.runtime.ShutdownContext) shutdownContext);
// This reads proxykey35 a second time, so configureRuntime and initializeManagedExecutor both get
// the same executor.
context.putValue("proxykey53", recorder.initializeManagedExecutor((java.util.concurrent.ExecutorService) context.getValue("proxykey35")));

    }





    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
