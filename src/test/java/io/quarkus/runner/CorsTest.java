/*
 * Starts the service once with CORS switched on and a single allowed origin, then sends two
 * preflight OPTIONS requests to /health that differ only in their Origin header. The allowed
 * origin must be echoed back with status 200, while the other origin gets 403 and no
 * Access-Control-Allow-Origin header at all.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.net.http.HttpResponse;
import java.util.Map;

class CorsTest extends RunningService {

    @BeforeAll
    static void startService() {
        start(Map.of("quarkus.http.cors", "true", "quarkus.http.cors.origins", "http://allowed.example"));
    }

    @AfterAll
    static void stopService() {
        application.stop();
    }

    @Test
    void corsFilterAnswersPreflightByOrigin() throws Exception {
        HttpResponse<String> allowed = send("OPTIONS", "/health", "Origin", "http://allowed.example",
                "Access-Control-Request-Method", "GET");
        assertEquals(200, allowed.statusCode());
        assertEquals("http://allowed.example", allowed.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        HttpResponse<String> refused = send("OPTIONS", "/health", "Origin", "http://other.example",
                "Access-Control-Request-Method", "GET");
        // The refused preflight is answered with 403 rather than a 200 without CORS headers.
        assertEquals(403, refused.statusCode());
        assertTrue(refused.headers().firstValue("Access-Control-Allow-Origin").isEmpty());
    }
}
