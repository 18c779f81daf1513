package io.quarkus.runner;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

/**
 * Starts ApplicationImpl on a test port with the given system properties, as the service starts.
 * Each test class runs in its own JVM, because static init loads the configuration once.
 */
abstract class RunningService {

    static final int PORT = 18089;
    static ApplicationImpl application;

    static void start(Map<String, String> properties) {
        System.setProperty("quarkus.http.port", String.valueOf(PORT));
        properties.forEach(System::setProperty);
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    static HttpResponse<String> send(String method, String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + path))
                .method(method, HttpRequest.BodyPublishers.noBody());
        if (headers.length > 0) {
            request.headers(headers);
        }
        return HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
