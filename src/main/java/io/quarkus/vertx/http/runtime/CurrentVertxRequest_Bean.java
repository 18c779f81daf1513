/*
 * The request-scoped CurrentVertxRequest bean. Callers that look it up outside a request keep its
 * client proxy, which hands each call on to the instance of the request that is active.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.arc.setup.Default_ComponentsProvider;
import io.vertx.ext.web.RoutingContext;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

public class CurrentVertxRequest_Bean extends Default_ComponentsProvider.Bean<CurrentVertxRequest> {

    /**
     * One proxy per bean, built after the superclass constructor has finished, so it holds a fully
     * set-up bean; every lookup gets this same object.
     */
    private final CurrentVertxRequest proxy = new CurrentVertxRequest_ClientProxy(this);

    public CurrentVertxRequest_Bean() {
        // No extra types are given, so the bean's types are CurrentVertxRequest and Object, and
        // create makes a new instance for each request context.
        super(CurrentVertxRequest.class, RequestScoped.class, CurrentVertxRequest::new);
    }

    @Override
    public CurrentVertxRequest get(CreationalContext<CurrentVertxRequest> creationalContext) {
        // Ignores the context argument and needs no active request context, so the proxy can be
        // looked up and kept at any time. The request is resolved only when a method is called on
        // it.
        return proxy;
    }

    /**
     * The proxy's own inherited fields are never used. A CurrentVertxRequest method not overridden
     * here would run on them instead of the request's instance, so each new method needs a
     * delegating override.
     */
    static class CurrentVertxRequest_ClientProxy extends CurrentVertxRequest implements ClientProxy {

        private final CurrentVertxRequest_Bean bean;

        CurrentVertxRequest_ClientProxy(CurrentVertxRequest_Bean bean) {
            this.bean = bean;
        }

        @Override
        public CurrentVertxRequest arc_contextualInstance() {
            // Looks up the instance in the request context that is active at call time; every
            // delegating method below goes through this.
            return ClientProxies.getDelegate(bean);
        }

        @Override
        public InjectableBean<?> arc_bean() {
            return bean;
        }

        @Override
        public RoutingContext getCurrent() {
            return arc_contextualInstance().getCurrent();
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current) {
            return arc_contextualInstance().setCurrent(current);
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
            return arc_contextualInstance().setCurrent(current, otherHttpContextObject);
        }

        @Override
        public Object getOtherHttpContextObject() {
            return arc_contextualInstance().getOtherHttpContextObject();
        }

        @Override
        public void setOtherHttpContextObject(Object otherHttpContextObject) {
            arc_contextualInstance().setOtherHttpContextObject(otherHttpContextObject);
        }
    }
}
