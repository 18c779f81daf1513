/*
 * Starts the HTTP server through VertxHttpRecorder.startServer. It uses the suppliers stored under
 * proxykey74 and proxykey40, the ShutdownContext, the NORMAL launch mode, fixed boolean flags and
 * an empty list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        try {
            deploy_0(context, $quarkus$createArray());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void deploy_0(StartupContext context, Object[] array) throws java.io.IOException {
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue configurationValue = new RuntimeValue(httpConfiguration);
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, configurationValue);
        // A fresh empty list is passed to startServer, and this step keeps no reference to it
        // afterwards.
        ArrayList list = new ArrayList();
        // The ShutdownContext is looked up by its fully qualified class name, not by a proxykey
        // name.
        recorder.startServer(((Supplier) context.getValue("proxykey74")), ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")), LaunchMode.valueOf("NORMAL"), false, true, ((Supplier) context.getValue("proxykey40")), (List)list, false);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
