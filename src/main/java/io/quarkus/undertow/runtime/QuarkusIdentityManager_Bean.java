/*
 * The QuarkusIdentityManager bean. It lives beside its class so that it can fill the class's
 * package-private @Inject fields.
 */
package io.quarkus.undertow.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.setup.Default_ComponentsProvider;
import io.quarkus.security.identity.IdentityProviderManager;
import io.undertow.security.idm.IdentityManager;
import org.jboss.logging.Logger;

import javax.inject.Singleton;

public class QuarkusIdentityManager_Bean extends Default_ComponentsProvider.Bean<QuarkusIdentityManager> {

    public QuarkusIdentityManager_Bean() {
        super(QuarkusIdentityManager.class, Singleton.class, () -> {
            QuarkusIdentityManager manager = new QuarkusIdentityManager();
            manager.log = Logger.getLogger(QuarkusIdentityManager.class);
            manager.ipm = Arc.container().instance(IdentityProviderManager.class).get();
            return manager;
        }, IdentityManager.class);
    }
}
