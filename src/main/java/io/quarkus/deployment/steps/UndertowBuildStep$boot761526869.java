/*
 * Starts Undertow. A recorder built on the HTTP configuration first applies security to the
 * DeploymentManager stored under proxykey281. It then starts Undertow with the shutdown context,
 * the shared executor from proxykey35, that same manager and the servlet runtime config, and
 * stores the result as proxykey283.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.undertow.runtime.UndertowDeploymentRecorder;

public class UndertowBuildStep$boot761526869 implements StartupTask
{

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("UndertowBuildStep.boot");
        try {
            deploy_0(context, $quarkus$createArray());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void deploy_0(StartupContext context, Object[] args) throws Exception
    {
        UndertowDeploymentRecorder recorder = new UndertowDeploymentRecorder(new io.quarkus.runtime.RuntimeValue(Config.HttpConfiguration_2));
        // This comes before startUndertow so that security is set on the manager before it is
        // handed over.
        recorder.setupSecurity((io.undertow.servlet.api.DeploymentManager) context.getValue("proxykey281"));
// This list reaches startUndertow empty, because this step adds nothing to it.
java.util.List wrappers = new java.util.ArrayList();
java.lang.Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
java.lang.Object executor = context.getValue("proxykey35");
java.lang.Object deploymentManager = context.getValue("proxykey281");
context.putValue("proxykey283", recorder.startUndertow((io.quarkus.runtime.ShutdownContext) shutdownContext, (java.util.concurrent.ExecutorService) executor, (io.undertow.servlet.api.DeploymentManager) deploymentManager, wrappers, Config.ServletRuntimeConfig_2));

    }





    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
