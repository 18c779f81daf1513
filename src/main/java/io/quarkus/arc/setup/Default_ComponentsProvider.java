/*
 * The bean container's content: the beans that the route handlers, filters and recorders look up.
 * Each bean builds its class through the constructor and @Inject members that the class declares;
 * synthetic beans take their instance from the supplier that SyntheticBeansProcessor put into
 * ArcRecorder.supplierMap under the bean's key.
 */
package io.quarkus.arc.setup;

import io.micrometer.core.instrument.Clock;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.prometheus.PrometheusMeterRegistry;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.agroal.runtime.DataSources;
import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.micrometer.runtime.MeterFilterConstraint;
import io.quarkus.micrometer.runtime.export.PrometheusMeterRegistryProducer;
import io.quarkus.micrometer.runtime.export.PrometheusMeterRegistryProvider;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.runtime.AnonymousIdentityProvider;
import io.quarkus.security.runtime.QuarkusIdentityProviderManagerImpl;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.undertow.runtime.QuarkusIdentityManager_Bean;
import io.quarkus.undertow.runtime.ServletHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest_Bean;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer_Bean;
import io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.health.SmallRyeHealthReporter_Bean;
import io.smallrye.health.api.HealthGroup;
import io.smallrye.health.api.HealthGroups;
import io.smallrye.health.api.Wellness;
import io.quarkus.micrometer.runtime.binder.HttpBinderConfiguration;
import io.agroal.api.AgroalPoolInterceptor;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.health.Startup;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import javax.enterprise.context.BeforeDestroyed;
import javax.enterprise.context.Destroyed;
import javax.enterprise.context.Initialized;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.util.TypeLiteral;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The factories are lambdas, so the Arc.container() lookups inside them run when the container
 * creates a bean, not while this list is built.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Builds a new list on every call. The listed beans are all of distinct classes, so each
     * identifier from getIdentifier occurs once.
     */
    @Override
    public Components getComponents() {
        // The factories depend on each other. HttpAuthenticator, HttpAuthorizer and
        // QuarkusIdentityManager look up IdentityProviderManager, which among these beans only
        // QuarkusIdentityProviderManagerImpl declares. select(HttpSecurityPolicy.class) matches
        // both ServletHttpSecurityPolicy and PathMatchingHttpSecurityPolicy.
        // select(HttpAuthenticationMechanism.class) matches BasicAuthenticationMechanism alone.
        List<InjectableBean<?>> beans = List.of(
                new Bean<>(ServletHttpSecurityPolicy.class, Singleton.class, ServletHttpSecurityPolicy::new,
                        HttpSecurityPolicy.class),
                new QuarkusIdentityManager_Bean(),
                new CurrentVertxRequest_Bean(),
                // No transaction manager is part of this service: its four arguments stay null.
                new Bean<>(DataSources.class, Singleton.class, () -> new DataSources(Config.DataSourcesBuildTimeConfig,
                        Config.DataSourcesRuntimeConfig, Config.DataSourcesJdbcBuildTimeConfig,
                        Config.DataSourcesJdbcRuntimeConfig, null, null, null, null,
                        (DataSourceSupport) synthetic("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c"),
                        Arc.container().select(AgroalPoolInterceptor.class, Any.Literal.INSTANCE))),
                new Bean<>(HttpBinderConfiguration.class, Singleton.class,
                        () -> synthetic("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_97d170e1550eee4afc0af065b78cda302a97674c")),
                new Bean<>(BasicAuthenticationMechanism.class, Singleton.class,
                        () -> synthetic("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c"),
                        HttpAuthenticationMechanism.class),
                new SmallRyeHealthReporter_Bean(),
                new Bean<>(PrometheusMeterRegistry.class, Singleton.class, () -> {
                    // A fresh provider supplies both the configured Prometheus settings and the
                    // collector registry for this one registry. The bean is a singleton, so the
                    // container keeps the first registry built here.
                    PrometheusMeterRegistryProvider provider = new PrometheusMeterRegistryProvider();
                    // Optional.empty() and Clock.SYSTEM are passed as fixed values. The registry
                    // is also typed as MeterRegistry, so a lookup by either type reaches this
                    // instance.
                    return new PrometheusMeterRegistryProducer().registry(provider.configure(Config.PrometheusRuntimeConfig),
                            provider.collectorRegistry(), Optional.empty(), Clock.SYSTEM);
                }, MeterRegistry.class),
                new Bean<>(HttpAuthenticator.class, Singleton.class, () -> new HttpAuthenticator(
                        Arc.container().instance(IdentityProviderManager.class).get(),
                        Arc.container().select(PathMatchingHttpSecurityPolicy.class),
                        Arc.container().select(HttpAuthenticationMechanism.class),
                        Arc.container().select(new TypeLiteral<IdentityProvider<?>>() {
                        }))),
                new HttpAuthorizer_Bean(),
                new Bean<>(PathMatchingHttpSecurityPolicy.class, Singleton.class, PathMatchingHttpSecurityPolicy::new,
                        HttpSecurityPolicy.class),
                new Bean<>(AuthorizationController.class, Singleton.class, AuthorizationController::new),
                new Bean<>(QuarkusIdentityProviderManagerImpl.class, Singleton.class,
                        () -> QuarkusIdentityProviderManagerImpl.builder().addProvider(new AnonymousIdentityProvider())
                                .setBlockingExecutor(command -> ExecutorRecorder.getCurrent().execute(command)).build(),
                        IdentityProviderManager.class));
        // These are the qualifier annotation names the container accepts. Set.of rejects
        // duplicates, so listing one twice makes getComponents throw IllegalArgumentException.
        Set<String> qualifiers = Set.of(Any.class.getName(), Default.class.getName(), Named.class.getName(),
                Initialized.class.getName(), BeforeDestroyed.class.getName(), Destroyed.class.getName(),
                Liveness.class.getName(), Readiness.class.getName(), Startup.class.getName(), Wellness.class.getName(),
                HealthGroup.class.getName(), HealthGroups.class.getName(), MeterFilterConstraint.class.getName());
        // Only the bean list and the qualifier names carry content; every other argument is an
        // empty collection or a supplier of one.
        return new Components(beans, List.of(), List.of(), Map.of(), Collections::emptyList, Map.of(), qualifiers);
    }

    /**
     * Calls the stored supplier anew on each call, so a singleton built with it calls it once per
     * container. The key must already be in supplierMap when the bean is first created, which puts
     * creation after the matching SyntheticBeansProcessor step in ApplicationImpl.
     */
    static Object synthetic(String key) {
        return ArcRecorder.supplierMap.get(key).get();
    }

    /**
     * A bean of the given class and scope, whose instances the factory makes. Its types are the
     * bean class, the extra types given, and Object; its qualifiers are @Default and @Any.
     */
    public static class Bean<T> implements InjectableBean<T> {

        private final Class<?> beanClass;
        /**
         * Chooses the context that get asks: Singleton and ApplicationScoped keep one instance,
         * while RequestScoped keeps one per request.
         */
        private final Class<? extends Annotation> scope;
        /**
         * Returns Object, which create casts unchecked to T, so the factory must produce an
         * instance of the bean class.
         */
        private final Supplier<?> factory;
        private final Set<Type> types;

        public Bean(Class<?> beanClass, Class<? extends Annotation> scope, Supplier<?> factory, Type... types) {
            this.beanClass = beanClass;
            this.scope = scope;
            this.factory = factory;
            // Pads the given types with two null slots, then fills them. For
            // ServletHttpSecurityPolicy with HttpSecurityPolicy.class, the array becomes
            // [HttpSecurityPolicy, ServletHttpSecurityPolicy, Object]. Set.of then rejects a null
            // or repeated entry, so passing the bean class or Object.class as an extra type throws
            // IllegalArgumentException.
            Type[] all = Arrays.copyOf(types, types.length + 2);
            all[types.length] = beanClass;
            all[types.length + 1] = Object.class;
            this.types = Set.of(all);
        }

        @Override
        public String getIdentifier() {
            // The class name serves as the identifier; no two beans in getComponents share a
            // class.
            return beanClass.getName();
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return scope;
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Class<?> getBeanClass() {
            return beanClass;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T create(CreationalContext<T> creationalContext) {
            // The cast to T is erased, so a factory that returns another type fails only where a
            // caller uses the result as T.
            return (T) factory.get();
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            // Asks the context active for this bean's scope, which calls create on first use and
            // hands back its stored instance afterwards. CurrentVertxRequest_Bean overrides this
            // to return its client proxy instead.
            return Arc.container().getActiveContext(scope).get(this, creationalContext);
        }
    }
}
