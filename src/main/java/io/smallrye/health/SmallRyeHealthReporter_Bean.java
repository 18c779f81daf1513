/*
 * The SmallRyeHealthReporter bean, application scoped: one instance. It lives beside its class so
 * that it can fill the class's package-private @Inject fields before @PostConstruct runs.
 */
package io.smallrye.health;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.setup.Default_ComponentsProvider;
import io.smallrye.health.api.AsyncHealthCheck;
import io.smallrye.health.api.Wellness;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.health.Startup;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Any;

public class SmallRyeHealthReporter_Bean extends Default_ComponentsProvider.Bean<SmallRyeHealthReporter> {

    public SmallRyeHealthReporter_Bean() {
        // No extra types are passed, so the bean is found only as SmallRyeHealthReporter or
        // Object.
        super(SmallRyeHealthReporter.class, ApplicationScoped.class, () -> {
            // Looked up once and reused for all eleven lookups below.
            ArcContainer container = Arc.container();
            SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
            // Each Instance filters health checks by one qualifier; the Any selections below cover
            // every check of their type, whatever its qualifier.
            reporter.livenessChecks = container.select(HealthCheck.class, Liveness.Literal.INSTANCE);
            reporter.readinessChecks = container.select(HealthCheck.class, Readiness.Literal.INSTANCE);
            reporter.wellnessChecks = container.select(HealthCheck.class, Wellness.Literal.INSTANCE);
            reporter.startupChecks = container.select(HealthCheck.class, Startup.Literal.INSTANCE);
            reporter.allHealthChecks = container.select(HealthCheck.class, Any.Literal.INSTANCE);
            // The asynchronous checks get the same five selections, over AsyncHealthCheck.
            reporter.asyncLivenessChecks = container.select(AsyncHealthCheck.class, Liveness.Literal.INSTANCE);
            reporter.asyncReadinessChecks = container.select(AsyncHealthCheck.class, Readiness.Literal.INSTANCE);
            reporter.asyncWellnessChecks = container.select(AsyncHealthCheck.class, Wellness.Literal.INSTANCE);
            reporter.asyncStartupChecks = container.select(AsyncHealthCheck.class, Startup.Literal.INSTANCE);
            reporter.allAsyncHealthChecks = container.select(AsyncHealthCheck.class, Any.Literal.INSTANCE);
            reporter.beanManager = container.beanManager();
            // Runs only after every field above is set, so postConstruct sees the check instances
            // and the bean manager; calling it earlier would find them null.
            reporter.postConstruct();
            return reporter;
        });
    }
}
