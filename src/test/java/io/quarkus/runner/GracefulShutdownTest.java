/*
 * Checks that stopping the application with a ten-second shutdown timeout refuses new requests
 * while a slow one finishes. A gauge that blocks for 1.5 s when read holds a /metrics scrape open.
 * Stop then runs on its own thread, and the test expects 503 for a fresh /health request, 200 for
 * the held scrape, and a refused connection once stop has returned.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.micrometer.core.instrument.Gauge;
import io.micrometer.core.instrument.Metrics;
import org.junit.jupiter.api.Test;

import java.net.ConnectException;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;

class GracefulShutdownTest extends RunningService {

    @Test
    void stopRefusesNewRequestsAndWaitsForThoseInFlight() throws Exception {
        // There is no @AfterAll here, because the test stops the application itself.
        start(Map.of("quarkus.shutdown.timeout", "10"));
        // A gauge that takes a while to read keeps a scrape of /metrics in flight.
        CountDownLatch scraping = new CountDownLatch(1);
        Gauge.builder("slow_gauge", () -> {
            scraping.countDown();
            sleep(1500);
            return 1;
        }).register(Metrics.globalRegistry);
        CompletableFuture<HttpResponse<String>> inFlight = CompletableFuture.supplyAsync(() -> {
            try {
                return send("GET", "/metrics", "Accept", "text/plain");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Waiting on the latch guarantees the scrape has reached the gauge and is in flight before
        // stop begins.
        scraping.await();
        Thread stopping = new Thread(application::stop);
        stopping.start();
        // The 300 ms pause gives stop time to start refusing requests while the gauge still has
        // about 1200 ms left to block.
        sleep(300);
        assertEquals(503, send("GET", "/health").statusCode());
        assertEquals(200, inFlight.get().statusCode());
        // Joining makes sure stop has finished and the listener is closed before a connection
        // failure is expected.
        stopping.join();
        assertThrows(ConnectException.class, () -> send("GET", "/health"));
    }

    /**
     * Rethrows interruption unchecked so the gauge lambda, which cannot throw checked exceptions,
     * can call it.
     */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
