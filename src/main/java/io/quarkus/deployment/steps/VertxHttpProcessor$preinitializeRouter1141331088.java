/*
 * Creates the router and its Mutiny form and publishes both for later steps. The result of
 * initializeRouter goes under proxykey92, and the result of createMutinyRouter goes under
 * proxykey93.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] array) {
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue configurationValue = new RuntimeValue(httpConfiguration);
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, configurationValue);
        context.putValue("proxykey92", recorder.initializeRouter(((Supplier) context.getValue("proxykey74"))));
        // proxykey92 is read back from the context here, so this line must stay after the one that
        // stores it.
        context.putValue("proxykey93", recorder.createMutinyRouter(((RuntimeValue) context.getValue("proxykey92"))));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
