/*
 * Registers metrics, form-login and health routes on the router stored under proxykey92. Each
 * route is a BasicRoute with a path, and metrics routes also get a customizer read from the
 * context. The route is passed as the Function argument of VertxHttpRecorder.addRoute, together
 * with a handler and a HandlerType. The router is read from the context again for every call, so
 * the step that stores proxykey92 must have run first. Metrics and security-check handlers come
 * from the context, while each health handler is a new instance created here.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Consumer;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] array) {
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue configurationValue = new RuntimeValue(httpConfiguration);
        // The recorder is built from the same static Config values that the other HTTP steps use,
        // and it is used only within this method.
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, configurationValue);
        BasicRoute blockingMetricsRoute = new BasicRoute();
        blockingMetricsRoute.setPath("/metrics");
        blockingMetricsRoute.setCustomizer((Consumer) context.getValue("proxykey8"));
        // HandlerType.valueOf resolves the constant by name. A name with no matching constant
        // throws IllegalArgumentException before the route is added.
        recorder.addRoute((RuntimeValue) context.getValue("proxykey92"), blockingMetricsRoute, (Handler) context.getValue("proxykey10"), HandlerType.valueOf("BLOCKING"));
        BasicRoute blockingMetricsSubRoute = new BasicRoute();
        blockingMetricsSubRoute.setPath("/metrics/*");
        blockingMetricsSubRoute.setCustomizer((Consumer) context.getValue("proxykey20"));
        recorder.addRoute((RuntimeValue) context.getValue("proxykey92"), blockingMetricsSubRoute, (Handler) context.getValue("proxykey21"), HandlerType.valueOf("BLOCKING"));
        BasicRoute metricsRoute = new BasicRoute();
        metricsRoute.setPath("/metrics");
        metricsRoute.setCustomizer((Consumer) context.getValue("proxykey22"));
        recorder.addRoute((RuntimeValue) context.getValue("proxykey92"), metricsRoute, (Handler) context.getValue("proxykey24"), HandlerType.valueOf("NORMAL"));
        BasicRoute metricsSubRoute = new BasicRoute();
        metricsSubRoute.setPath("/metrics/*");
        metricsSubRoute.setCustomizer((Consumer) context.getValue("proxykey25"));
        recorder.addRoute((RuntimeValue) context.getValue("proxykey92"), metricsSubRoute, (Handler) context.getValue("proxykey26"), HandlerType.valueOf("NORMAL"));
        // Unlike the metrics routes, this route gets no customizer. It uses the handler under
        // proxykey43 and the NORMAL type.
        BasicRoute securityCheckRoute = new BasicRoute();
        securityCheckRoute.setPath("/j_security_check");
        recorder.addRoute((RuntimeValue) context.getValue("proxykey92"), securityCheckRoute, (Handler) context.getValue("proxykey43"), HandlerType.valueOf("NORMAL"));
        // The health routes from here to the end are all BLOCKING, have no customizer, and each
        // gets its own newly built handler instead of one read from the context.
        BasicRoute healthRoute = new BasicRoute();
        healthRoute.setPath("/health");
        recorder.addRoute((RuntimeValue) context.getValue("proxykey92"), healthRoute, new SmallRyeHealthHandler(), HandlerType.valueOf("BLOCKING"));
        BasicRoute livenessRoute = new BasicRoute();
        livenessRoute.setPath("/health/live");
        recorder.addRoute((RuntimeValue) context.getValue("proxykey92"), livenessRoute, new SmallRyeLivenessHandler(), HandlerType.valueOf("BLOCKING"));
        BasicRoute readinessRoute = new BasicRoute();
        readinessRoute.setPath("/health/ready");
        recorder.addRoute((RuntimeValue) context.getValue("proxykey92"), readinessRoute, new SmallRyeReadinessHandler(), HandlerType.valueOf("BLOCKING"));
        BasicRoute healthGroupRoute = new BasicRoute();
        healthGroupRoute.setPath("/health/group");
        recorder.addRoute((RuntimeValue) context.getValue("proxykey92"), healthGroupRoute, new SmallRyeHealthGroupHandler(), HandlerType.valueOf("BLOCKING"));
        BasicRoute individualHealthGroupRoute = new BasicRoute();
        individualHealthGroupRoute.setPath("/health/group/*");
        recorder.addRoute((RuntimeValue) context.getValue("proxykey92"), individualHealthGroupRoute, new SmallRyeIndividualHealthGroupHandler(), HandlerType.valueOf("BLOCKING"));
        BasicRoute wellnessRoute = new BasicRoute();
        wellnessRoute.setPath("/health/well");
        recorder.addRoute((RuntimeValue) context.getValue("proxykey92"), wellnessRoute, new SmallRyeWellnessHandler(), HandlerType.valueOf("BLOCKING"));
        BasicRoute startupRoute = new BasicRoute();
        startupRoute.setPath("/health/started");
        recorder.addRoute((RuntimeValue) context.getValue("proxykey92"), startupRoute, new SmallRyeStartupHandler(), HandlerType.valueOf("BLOCKING"));
    }

    /**
     * Returns a zero-length array, which deploy passes to deploy_0 as its second argument.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
