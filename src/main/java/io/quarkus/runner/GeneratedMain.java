/*
 * The service's main class: Quarkus.run starts ApplicationImpl and stops it on Ctrl-C or SIGTERM.
 */
package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
