/*
 * The start. Static init loads the configuration, starts the bean container and runs the static
 * steps; doStart runs the runtime steps up to the open socket. Before each step, every key it reads
 * that no step stores is stored from the recorder that makes it. doStop closes the StartupContext,
 * which runs the shutdown tasks that the recorders registered.
 */
package io.quarkus.runner;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.datasource.common.runtime.DataSourceUtil;
import io.quarkus.datasource.runtime.DataSourcesHealthSupportRecorder;
import io.quarkus.deployment.steps.*;
import io.quarkus.jackson.runtime.JacksonSupportRecorder;
import io.quarkus.micrometer.runtime.MicrometerRecorder;
import io.quarkus.micrometer.runtime.binder.vertx.VertxMeterBinderRecorder;
import io.quarkus.micrometer.runtime.export.PrometheusRecorder;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.scheduler.runtime.SchedulerRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.undertow.runtime.UndertowDeploymentRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.bootstrap.runner.Timing;
import io.micrometer.prometheus.PrometheusMeterRegistry;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Static initialisation does the work that needs no command-line arguments; doStart and doStop
 * then act on the same STARTUP_CONTEXT.
 */
public class ApplicationImpl extends Application {

    /**
     * Shared by the static block, doStart and doStop, so a value put under a key in one phase can
     * be read in another. For example, the bean container stored under proxykey247 in static init
     * is read when the servlet container boots.
     */
    static final StartupContext STARTUP_CONTEXT = new StartupContext();

    static {
        StartupContext context = STARTUP_CONTEXT;
        // Fetched before any step runs, so the recorders below can register their shutdown tasks
        // with it.
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        // Marks the start of the time that Timing.printStartupTime reports at the end of doStart.
        Timing.staticInitStarted(false);
        try {
            // Must run first: every Config root is null until load fills it, and the logging setup
            // right after already reads three of them.
            Config.load();
            new LoggingSetupRecorder(new RuntimeValue(Config.ConsoleRuntimeConfig)).initializeLogging(Config.LogConfig,
                    Config.LogBuildTimeConfig, DiscoveredLogComponents.ofEmpty(), Map.of(), false, null, List.of(), List.of(),
                    List.of(), List.of(), new RuntimeValue(Optional.empty()), LaunchMode.NORMAL, false);
            // Runs before the container starts; it is the one step run before initContainer reads
            // the value under proxykey52.
            new VertxProcessor$currentContextFactory1330623448().deploy(context);
            ArcRecorder arcRecorder = new ArcRecorder();
            ArcContainer container = arcRecorder.initContainer(shutdownContext, (RuntimeValue) context.getValue("proxykey52"));
            // Stored under proxykey247 for bootServletContainer in doStart.
            context.putValue("proxykey247", arcRecorder.initBeanContainer(container, List.of()));
            // Each ThreadContextProvider and ContextManagerExtension that ServiceLoader finds is
            // instantiated here and passed on.
            new SmallRyeContextPropagationRecorder().configureStaticInit(
                    ServiceLoader.load(ThreadContextProvider.class).stream().map(ServiceLoader.Provider::get).collect(Collectors.toList()),
                    ServiceLoader.load(ContextManagerExtension.class).stream().map(ServiceLoader.Provider::get).collect(Collectors.toList()));
            context.putValue("proxykey106", new UndertowDeploymentRecorder(new RuntimeValue(Config.HttpConfiguration_2)).servletContextSupplier());
            context.putValue("proxykey101", new JacksonSupportRecorder().supplier(
                    ConfigProvider.getConfig().getOptionalValue("quarkus.jackson.property-naming-strategy", String.class)));
            // orElse(null): with no quarkus.datasource.db-kind set, the default data source entry
            // carries a null kind.
            String dbKind = Config.DataSourcesBuildTimeConfig.defaultDataSource.dbKind.orElse(null);
            // The support map has one entry, for the default data source, matching the empty named
            // data source map that Config.load sets.
            context.putValue("proxykey84", new AgroalRecorder().dataSourceSupportSupplier(new DataSourceSupport(false, false,
                    Map.of(DataSourceUtil.DEFAULT_DATASOURCE_NAME, new DataSourceSupport.Entry(DataSourceUtil.DEFAULT_DATASOURCE_NAME, dbKind, null, true)))));
            context.putValue("proxykey69", new DataSourcesHealthSupportRecorder().configureDataSourcesHealthSupport(Config.DataSourcesBuildTimeConfig));
            // Runs last in static init, after every value above has been stored.
            new SyntheticBeansProcessor$initStatic1190120725().deploy(context);
        } catch (Exception e) {
            throw new RuntimeException("Failed to start the application at static init", e);
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Runs the runtime steps in a fixed order. Each putValue comes before the deploy steps that
     * follow it, so moving a step ahead of the values it reads leaves it without them.
     */
    @Override
    protected void doStart(String[] args) {
        StartupContext context = STARTUP_CONTEXT;
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        // Same as LaunchMode.NORMAL; reused by the thread factory and the servlet deployment
        // below.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        // Stored before any runtime step runs, so each step can read the arguments.
        context.setCommandLineArguments(args);
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        context.putValue("proxykey12", vertxCoreRecorder.createThreadFactory(launchMode));
        context.putValue("proxykey16", vertxCoreRecorder.executionContextHandler());
        new BlockingOperationRecorder().control(List.of(vertxCoreRecorder.detector()));
        new ThreadPoolSetup$createExecutor2117483448().deploy(context);
        new SmallRyeContextPropagationProcessor$build1300494616().deploy(context);
        new VertxBinderProcessor$build1514299033().deploy(context);
        new VertxCoreProcessor$build1776260624().deploy(context);
        context.putValue("proxykey40", vertxCoreRecorder.calculateEventLoopThreads(Config.VertxConfiguration));
        new VertxProcessor$build609260703().deploy(context);
        new VertxHttpProcessor$preinitializeRouter1141331088().deploy(context);

        // Each key gets its own recorder call. proxykey8 and proxykey20 hold the results of two
        // separate route calls, and the handler and fallback keys below are filled the same way.
        PrometheusRecorder prometheusRecorder = new PrometheusRecorder();
        context.putValue("proxykey8", prometheusRecorder.route());
        context.putValue("proxykey20", prometheusRecorder.route());
        context.putValue("proxykey10", prometheusRecorder.getHandler());
        context.putValue("proxykey21", prometheusRecorder.getHandler());
        context.putValue("proxykey22", prometheusRecorder.fallbackRoute());
        context.putValue("proxykey25", prometheusRecorder.fallbackRoute());
        context.putValue("proxykey24", prometheusRecorder.getFallbackHandler());
        context.putValue("proxykey26", prometheusRecorder.getFallbackHandler());
        // One recorder serves the form login handler here and, further down, the basic auth,
        // authentication and permission handlers.
        HttpSecurityRecorder securityRecorder = new HttpSecurityRecorder(new RuntimeValue(Config.HttpConfiguration_2), Config.HttpBuildTimeConfig);
        context.putValue("proxykey43", securityRecorder.formAuthPostHandler());
        new VertxHttpProcessor$initializeRouter1092737031().deploy(context);

        MicrometerRecorder micrometerRecorder = new MicrometerRecorder();
        // The two enabled flags are the Optional values that Config.load reads by hand for the
        // http-server and http-client binders.
        context.putValue("proxykey37", micrometerRecorder.configureHttpMetrics(
                Config.MicrometerConfig.checkBinderEnabledWithDefault(Config.MicrometerConfig.binder.httpServer),
                Config.MicrometerConfig.checkBinderEnabledWithDefault(Config.MicrometerConfig.binder.httpClient),
                Config.HttpServerConfig, Config.HttpClientConfig, Config.VertxConfig));
        context.putValue("proxykey46", securityRecorder.setupBasicAuth(Config.HttpBuildTimeConfig));
        context.putValue("proxykey125", new SchedulerRecorder().createContext(Config.SchedulerConfig, List.of()));
        OidcRecorder oidcRecorder = new OidcRecorder();
        // Both OIDC calls read the same supplier under proxykey74, which an earlier step stored,
        // so setup and the token cache share one source.
        context.putValue("proxykey81", oidcRecorder.setup(Config.OidcConfig, (Supplier) context.getValue("proxykey74"), Config.TlsConfig));
        context.putValue("proxykey90", oidcRecorder.setupTokenCache(Config.OidcConfig, (Supplier) context.getValue("proxykey74")));
        context.putValue("proxykey97", new AgroalRecorder().agroalDataSourceSupplier(DataSourceUtil.DEFAULT_DATASOURCE_NAME, Config.DataSourcesRuntimeConfig));
        // Runs only after the metrics, basic auth, scheduler, OIDC and data source values above
        // are stored.
        new SyntheticBeansProcessor$initRuntime975230615().deploy(context);

        // Runs after the runtime synthetic beans step; PrometheusMeterRegistry is the one registry
        // class handed over.
        micrometerRecorder.configureRegistries(Config.MicrometerConfig, Set.of(PrometheusMeterRegistry.class), shutdownContext);
        new VertxMeterBinderRecorder().configureBinderAdapter();
        UndertowDeploymentRecorder undertowRecorder = new UndertowDeploymentRecorder(new RuntimeValue(Config.HttpConfiguration_2));
        // Read once, so the servlet deployment and the authentication handler under proxykey67
        // follow the same proactive setting.
        boolean proactive = Config.HttpBuildTimeConfig.auth.proactive;
        // Boots the servlet container on the bean container that static init stored under
        // proxykey247. The result is stored under proxykey281 before the Undertow boot step runs.
        context.putValue("proxykey281", undertowRecorder.bootServletContainer(
                undertowRecorder.createDeployment("http-service", Set.of(), Set.of(), launchMode, shutdownContext, "/",
                        "UTF-8", "UTF-8", "UTF-8", proactive, null, true),
                (BeanContainer) context.getValue("proxykey247"), launchMode, shutdownContext));
        new UndertowBuildStep$boot761526869().deploy(context);

        context.putValue("proxykey14", new ResteasyStandaloneRecorder(new RuntimeValue(Config.HttpConfiguration_2)).defaultAuthFailureHandler());
        context.putValue("proxykey62", new CORSRecorder(Config.HttpConfiguration_2).corsHandler());
        context.putValue("proxykey67", securityRecorder.authenticationMechanismHandler(proactive));
        context.putValue("proxykey70", securityRecorder.permissionCheckHandler());
        // The router is finalised only after the auth failure, CORS, authentication and permission
        // handlers are stored.
        new VertxHttpProcessor$finalizeRouter1136011590().deploy(context);
        // List.of rejects null, so proxykey285 must hold a ShutdownListener by this point.
        new ShutdownRecorder(Config.ShutdownConfig).setListeners(List.of((ShutdownListener) context.getValue("proxykey285")));
        // Opens the socket last, once routes, security and the servlet container are in place.
        new VertxHttpProcessor$openSocket1866188241().deploy(context);
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.16.12.Final", "agroal, jackson, micrometer, oidc, "
                + "resteasy, scheduler, smallrye-context-propagation, smallrye-health, undertow, vertx", List.of("prod"), false, false);
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // Matches the literal deployment name passed to createDeployment in doStart and is the
        // name printStartupTime prints.
        return "http-service";
    }
}
