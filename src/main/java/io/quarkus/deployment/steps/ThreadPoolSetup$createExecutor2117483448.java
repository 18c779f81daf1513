/*
 * Builds the shared executor. An ExecutorRecorder made from the thread-pool configuration gets the
 * ShutdownContext, the NORMAL launch mode, the thread factory under proxykey12 and the context
 * handler under proxykey16. Its result is stored as proxykey35, which the context propagation,
 * Vert.x core and Undertow steps read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask
{

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args)
    {
        ExecutorRecorder recorder = new ExecutorRecorder(Config.ThreadPoolConfig);
        java.lang.Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
// valueOf looks the constant up by name, and a name that matches no LaunchMode constant throws
// IllegalArgumentException.
io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
java.lang.Object threadFactory = context.getValue("proxykey12");
java.lang.Object contextHandler = context.getValue("proxykey16");
context.putValue("proxykey35", recorder.setupRunTime((io.quarkus.runtime.ShutdownContext) shutdownContext, launchMode, (java.util.concurrent.ThreadFactory) threadFactory, (org.jboss.threads.ContextHandler) contextHandler));

    }





    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
