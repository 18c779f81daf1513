/*
 * Holds the config roots that the startup steps and the start read. load() builds the runtime
 * configuration from application.properties, system properties and the environment, installs it,
 * and fills every root from it.
 */
package io.quarkus.runtime.generated;

import io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig;
import io.quarkus.agroal.runtime.DataSourcesJdbcRuntimeConfig;
import io.quarkus.datasource.runtime.DataSourceBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesRuntimeConfig;
import io.quarkus.micrometer.runtime.config.MicrometerConfig;
import io.quarkus.micrometer.runtime.config.runtime.HttpClientConfig;
import io.quarkus.micrometer.runtime.config.runtime.HttpServerConfig;
import io.quarkus.micrometer.runtime.config.runtime.PrometheusRuntimeConfig;
import io.quarkus.micrometer.runtime.config.runtime.VertxConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.scheduler.runtime.SchedulerConfig;
import io.quarkus.undertow.runtime.ServletRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.ConfigSourceInterceptorContext;
import io.smallrye.config.ConfigSourceInterceptorFactory;
import io.smallrye.config.RelocateConfigSourceInterceptor;
import io.smallrye.config.SmallRyeConfig;

import java.util.Map;

/**
 * Every root is a public static field that stays null until load runs; ApplicationImpl calls load
 * first in its static block.
 */
public class Config {

    public static ThreadPoolConfig ThreadPoolConfig;
    public static HttpConfiguration HttpConfiguration_2;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static VertxConfiguration VertxConfiguration;
    public static ServletRuntimeConfig ServletRuntimeConfig_2;
    public static LiveReloadConfig LiveReloadConfig_2;
    public static ShutdownConfig ShutdownConfig;
    public static LogConfig LogConfig;
    public static LogBuildTimeConfig LogBuildTimeConfig;
    public static ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static MicrometerConfig MicrometerConfig;
    public static HttpServerConfig HttpServerConfig;
    public static HttpClientConfig HttpClientConfig;
    public static VertxConfig VertxConfig;
    public static PrometheusRuntimeConfig PrometheusRuntimeConfig;
    public static SchedulerConfig SchedulerConfig;
    public static OidcConfig OidcConfig;
    public static TlsConfig TlsConfig;
    public static DataSourcesBuildTimeConfig DataSourcesBuildTimeConfig;
    public static DataSourcesRuntimeConfig DataSourcesRuntimeConfig;
    public static DataSourcesJdbcBuildTimeConfig DataSourcesJdbcBuildTimeConfig;
    public static DataSourcesJdbcRuntimeConfig DataSourcesJdbcRuntimeConfig;

    /**
     * Builds and installs the configuration before filling any root, then fills the roots one by
     * one. The micrometer binder flags are set only after MicrometerConfig exists, because they
     * are fields inside it.
     */
    public static void load() {
        // ConfigInstantiator names a root's default group by its field; the keys leave it out.
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withInterceptorFactories(new ConfigSourceInterceptorFactory() {
                    @Override
                    public RelocateConfigSourceInterceptor getInterceptor(ConfigSourceInterceptorContext context) {
                        // Maps each requested name to the key actually looked up. For example,
                        // quarkus.datasource.default-data-source.jdbc.url is read from
                        // quarkus.datasource.jdbc.url. String.replace changes every occurrence,
                        // and a name without either dotted segment is looked up unchanged.
                        return new RelocateConfigSourceInterceptor(
                                name -> name.replace(".default-tenant.", ".").replace(".default-data-source.", "."));
                    }
                }).build();
        // Installed right after it is built, so later reads of the running configuration see these
        // sources. One such read is ApplicationImpl's ConfigProvider lookup of the Jackson naming
        // strategy.
        QuarkusConfigFactory.setConfig(config);
        ThreadPoolConfig = ConfigInstantiator.handleObject(ThreadPoolConfig::new);
        HttpConfiguration_2 = ConfigInstantiator.handleObject(HttpConfiguration::new);
        // Although named build-time, this root is filled here from the same runtime sources as the
        // others.
        HttpBuildTimeConfig = ConfigInstantiator.handleObject(HttpBuildTimeConfig::new);
        VertxConfiguration = ConfigInstantiator.handleObject(VertxConfiguration::new);
        ServletRuntimeConfig_2 = ConfigInstantiator.handleObject(ServletRuntimeConfig::new);
        LiveReloadConfig_2 = ConfigInstantiator.handleObject(LiveReloadConfig::new);
        ShutdownConfig = ConfigInstantiator.handleObject(ShutdownConfig::new);
        LogConfig = ConfigInstantiator.handleObject(LogConfig::new);
        LogBuildTimeConfig = ConfigInstantiator.handleObject(LogBuildTimeConfig::new);
        ConsoleRuntimeConfig = ConfigInstantiator.handleObject(ConsoleRuntimeConfig::new);
        MicrometerConfig = ConfigInstantiator.handleObject(MicrometerConfig::new);
        // ConfigInstantiator leaves groups whose class name ends in "Group" empty.
        MicrometerConfig.binder.httpServer.enabled = config.getOptionalValue("quarkus.micrometer.binder.http-server.enabled", Boolean.class);
        MicrometerConfig.binder.httpClient.enabled = config.getOptionalValue("quarkus.micrometer.binder.http-client.enabled", Boolean.class);
        HttpServerConfig = ConfigInstantiator.handleObject(HttpServerConfig::new);
        HttpClientConfig = ConfigInstantiator.handleObject(HttpClientConfig::new);
        VertxConfig = ConfigInstantiator.handleObject(VertxConfig::new);
        PrometheusRuntimeConfig = ConfigInstantiator.handleObject(PrometheusRuntimeConfig::new);
        SchedulerConfig = ConfigInstantiator.handleObject(SchedulerConfig::new);
        OidcConfig = ConfigInstantiator.handleObject(OidcConfig::new);
        TlsConfig = ConfigInstantiator.handleObject(TlsConfig::new);
        // The DataSources bean reads these three roots together with DataSourcesBuildTimeConfig,
        // so it must not be created before load has returned.
        DataSourcesRuntimeConfig = ConfigInstantiator.handleObject(DataSourcesRuntimeConfig::new);
        DataSourcesJdbcBuildTimeConfig = ConfigInstantiator.handleObject(DataSourcesJdbcBuildTimeConfig::new);
        DataSourcesJdbcRuntimeConfig = ConfigInstantiator.handleObject(DataSourcesJdbcRuntimeConfig::new);
        // ConfigInstantiator cannot fill this root: its two deprecated Optional fields carry no @ConfigItem.
        DataSourcesBuildTimeConfig = new DataSourcesBuildTimeConfig();
        // The default group is also created by hand; without it, every read of defaultDataSource,
        // such as ApplicationImpl's db-kind lookup, would hit null.
        DataSourcesBuildTimeConfig.defaultDataSource = new DataSourceBuildTimeConfig();
        // Kept as an Optional: an unset property stays empty, and ApplicationImpl turns that into
        // a null kind.
        DataSourcesBuildTimeConfig.defaultDataSource.dbKind = config.getOptionalValue("quarkus.datasource.db-kind", String.class);
        // A missing property gives false, while health.enabled below defaults the other way, to
        // true.
        DataSourcesBuildTimeConfig.defaultDataSource.healthExclude = config.getOptionalValue("quarkus.datasource.health-exclude", Boolean.class).orElse(false);
        // Fixed to the immutable empty map, so no named data sources are read from the
        // configuration.
        DataSourcesBuildTimeConfig.namedDataSources = Map.of();
        DataSourcesBuildTimeConfig.healthEnabled = config.getOptionalValue("quarkus.datasource.health.enabled", Boolean.class).orElse(true);
    }
}
