/*
 * Builds the final filter list and passes it, with both routers and the graceful shutdown handler,
 * to VertxHttpRecorder.finalizeRouter. deploy names the step on the context and then runs
 * deploy_0. deploy_0 reads everything it needs from the StartupContext by key: the routers under
 * proxykey92 and proxykey93, the handlers under proxykey14, proxykey62, proxykey67, proxykey70 and
 * proxykey283, and the bean container, supplier and executor under their own keys. It must run
 * after the step that stores proxykey92 and proxykey93.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HandlerConsumer;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // The step name is set before deploy_0 runs, so the context carries it for all the work
        // that follows.
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] array) {
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue configurationValue = new RuntimeValue(httpConfiguration);
        // Each step builds its own recorder over the static Config values, so steps share state
        // only through values kept in the context.
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, configurationValue);
        // The handler is stored under proxykey285 and read back below as a GracefulShutdownFilter
        // for the finalizeRouter call. The entry stays in the context after this step ends.
        context.putValue("proxykey285", recorder.createGracefulShutdownHandler());
        HandlerConsumer handlerConsumer = new HandlerConsumer();
        handlerConsumer.setHandler((Handler) context.getValue("proxykey283"));
        // The capacity of 4 matches the four filters added below. None of them is a failure
        // handler, and they are added with priorities 199, 300, 200 and 100, so list order is not
        // priority order.
        ArrayList filters = new ArrayList(4);
        Filters.SimpleFilter firstFilter = new Filters.SimpleFilter();
        firstFilter.setFailureHandler(false);
        firstFilter.setHandler((Handler) context.getValue("proxykey14"));
        firstFilter.setPriority(199);
        filters.add(firstFilter);
        Filters.SimpleFilter secondFilter = new Filters.SimpleFilter();
        secondFilter.setFailureHandler(false);
        secondFilter.setHandler((Handler) context.getValue("proxykey62"));
        secondFilter.setPriority(300);
        filters.add(secondFilter);
        Filters.SimpleFilter thirdFilter = new Filters.SimpleFilter();
        thirdFilter.setFailureHandler(false);
        thirdFilter.setHandler((Handler) context.getValue("proxykey67"));
        thirdFilter.setPriority(200);
        filters.add(thirdFilter);
        Filters.SimpleFilter fourthFilter = new Filters.SimpleFilter();
        fourthFilter.setFailureHandler(false);
        fourthFilter.setHandler((Handler) context.getValue("proxykey70"));
        fourthFilter.setPriority(100);
        filters.add(fourthFilter);
        LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig_2;
        Optional mainRouter = Optional.empty();
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        // LaunchMode.valueOf looks up the constant by its exact name and throws
        // IllegalArgumentException if no constant matches. The proxykey92 and proxykey93 values
        // passed here are the ones stored by preinitializeRouter.
        recorder.finalizeRouter((BeanContainer) context.getValue("proxykey247"), handlerConsumer, filters, (Supplier) context.getValue("proxykey74"), liveReloadConfig, mainRouter, (RuntimeValue) context.getValue("proxykey92"), (RuntimeValue) context.getValue("proxykey93"), null, "/", "/", LaunchMode.valueOf("NORMAL"), false, null, (GracefulShutdownFilter) context.getValue("proxykey285"), shutdownConfig, (Executor) context.getValue("proxykey35"));
    }

    /**
     * Returns a zero-length array, which deploy passes to deploy_0 as its second argument.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
