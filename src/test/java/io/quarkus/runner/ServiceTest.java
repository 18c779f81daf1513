/*
 * Starts the service once with default configuration and checks it end to end. Health routes
 * answer UP as JSON, and the metrics scrape counts served requests. Paths no route claims fall
 * through to the servlet container. The startup wiring is also checked: the shared executor,
 * context propagation, synthetic bean suppliers, generated config and the request-scoped proxy.
 * All tests share the one application started in @BeforeAll, so requests from one test are visible
 * to another.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.micrometer.runtime.binder.HttpBinderConfiguration;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.smallrye.context.SmallRyeContextManager;
import org.eclipse.microprofile.context.spi.ContextManagerProvider;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.net.http.HttpResponse;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import javax.enterprise.context.ContextNotActiveException;

class ServiceTest extends RunningService {

    @BeforeAll
    static void startService() {
        start(Map.of());
    }

    @AfterAll
    static void stopService() {
        application.stop();
    }

    @Test
    void healthRoutesAnswerUp() throws Exception {
        // Every path, including the group routes and a named group under /health/group, must
        // answer 200 with status UP. The path is passed as the assertion message, so a failure
        // names it.
        for (String path : new String[] { "/health", "/health/live", "/health/ready", "/health/started", "/health/well",
                "/health/group", "/health/group/x" }) {
            HttpResponse<String> response = send("GET", path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.body().contains("\"status\": \"UP\""), path);
            // startsWith lets a charset parameter follow the media type.
            assertTrue(response.headers().firstValue("Content-Type").orElseThrow().startsWith("application/json"));
        }
    }

    @Test
    void metricsScrapeCountsServedRequests() throws Exception {
        // This request guarantees at least one counted 200 for /health/live before the scrape.
        send("GET", "/health/live");
        HttpResponse<String> scrape = send("GET", "/metrics", "Accept", "text/plain");
        assertEquals(200, scrape.statusCode());
        assertTrue(scrape.body().contains("jvm_memory_used_bytes"));
        // The expected label set is written in the order method, outcome, status, uri, and must
        // appear that way in the text output.
        assertTrue(scrape.body().contains("http_server_requests_seconds_count{method=\"GET\",outcome=\"SUCCESS\",status=\"200\",uri=\"/health/live\""));
        // The same endpoint refuses a JSON Accept header with 406.
        assertEquals(406, send("GET", "/metrics", "Accept", "application/json").statusCode());
    }

    @Test
    void formLoginPassesTheAuthenticationFilterToTheServletContainer() throws Exception {
        HttpResponse<String> response = send("POST", "/j_security_check");
        // A 405 with the servlet container's method-not-supported text shows the request got past
        // authentication to the servlet layer.
        assertEquals(405, response.statusCode());
        assertTrue(response.body().contains("HTTP method POST is not supported by this URL"));
    }

    @Test
    void servletContainerAnswersUnclaimedPaths() throws Exception {
        HttpResponse<String> response = send("GET", "/does-not-exist");
        // An HTML page titled Error is taken as the servlet container's own not-found answer.
        assertEquals(404, response.statusCode());
        assertTrue(response.body().contains("<title>Error</title>"));
    }

    @Test
    void sharedExecutorCarriesContextPropagation() throws Exception {
        ExecutorService executor = (ExecutorService) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey35");
        // The executor stored under this startup context key must be the same object the recorder
        // reports as current, and it must run submitted tasks.
        assertSame(executor, ExecutorRecorder.getCurrent());
        assertEquals("ran", executor.submit(() -> "ran").get());
        assertTrue(ContextManagerProvider.instance().getContextManager() instanceof SmallRyeContextManager);
        // The supplier registered for the managed executor bean must be the very object stored in
        // the startup context under the second key.
        assertSame(ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey53"), ArcRecorder.supplierMap
                .get("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c"));
    }

    @Test
    void syntheticBeansResolveThroughTheirSuppliers() {
        // No supplier may be null, and each key is used as the failure message.
        ArcRecorder.supplierMap.forEach((key, supplier) -> assertNotNull(supplier, key));
        assertEquals(18, ArcRecorder.supplierMap.size());
        Object binder = ArcRecorder.supplierMap
                .get("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_97d170e1550eee4afc0af065b78cda302a97674c").get();
        // The supplier's value and the container's instance for the same type must be the same
        // object.
        assertSame(binder, Arc.container().instance(HttpBinderConfiguration.class).get());
        // Resolving the authentication mechanism interface must yield the basic mechanism.
        assertTrue(Arc.container().instance(HttpAuthenticationMechanism.class).get() instanceof BasicAuthenticationMechanism);
    }

    @Test
    void configReadsDefaultGroupKeysWithoutTheFieldName() {
        // Fields of nested groups such as defaultTenant and auth must hold their expected values,
        // which is the case the test name describes: keys without the field name.
        assertEquals(false, Config.OidcConfig.defaultTenant.tenantEnabled);
        assertEquals("0.0.0.0", Config.HttpConfiguration_2.host);
        assertEquals(false, Config.HttpBuildTimeConfig.auth.proactive);
    }

    @Test
    void currentRequestProxyNeedsAnActiveRequest() {
        CurrentVertxRequest request = Arc.container().instance(CurrentVertxRequest.class).get();
        // Outside an active request context the proxy throws. After activation, a value set
        // through one lookup is read back through a fresh lookup, so both reach the same
        // request-scoped instance.
        assertThrows(ContextNotActiveException.class, request::getCurrent);
        Arc.container().requestContext().activate();
        try {
            request.setCurrent(null, "servlet request");
            assertEquals("servlet request", Arc.container().instance(CurrentVertxRequest.class).get().getOtherHttpContextObject());
        } finally {
            // Terminating in finally keeps a failed assertion from leaving the request context
            // active for later work on this thread.
            Arc.container().requestContext().terminate();
        }
    }
}
