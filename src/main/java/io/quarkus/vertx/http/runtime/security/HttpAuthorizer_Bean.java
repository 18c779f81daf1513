/*
 * The HttpAuthorizer bean. It lives beside its class, whose constructor is package-private.
 */
package io.quarkus.vertx.http.runtime.security;

import io.quarkus.arc.Arc;
import io.quarkus.arc.setup.Default_ComponentsProvider;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.spi.runtime.AuthorizationController;

import javax.inject.Singleton;

public class HttpAuthorizer_Bean extends Default_ComponentsProvider.Bean<HttpAuthorizer> {

    public HttpAuthorizer_Bean() {
        // Creating this bean first gets the HttpAuthenticator, IdentityProviderManager and
        // AuthorizationController singletons, creating them if needed. The policy Instance covers
        // both ServletHttpSecurityPolicy and PathMatchingHttpSecurityPolicy, the two beans that
        // declare HttpSecurityPolicy.
        super(HttpAuthorizer.class, Singleton.class, () -> new HttpAuthorizer(
                Arc.container().instance(HttpAuthenticator.class).get(),
                Arc.container().instance(IdentityProviderManager.class).get(),
                Arc.container().instance(AuthorizationController.class).get(),
                Arc.container().select(HttpSecurityPolicy.class)));
    }
}
