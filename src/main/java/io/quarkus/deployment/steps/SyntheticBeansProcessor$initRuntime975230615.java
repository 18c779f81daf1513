/*
 * Hands ArcRecorder the values behind synthetic beans that start at runtime. Four RuntimeValues
 * are first wrapped as suppliers and stored under new keys. Next a HashMap is built from bean keys
 * to context values, which takes three of those suppliers along with values that earlier steps
 * stored, such as proxykey74 from configureVertx and the managed executor in proxykey53. The whole
 * map goes to initRuntimeSupplierBeans in a single call, so each key it reads must already be in
 * the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask
{

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args)
    {
        ArcRecorder recorder = new ArcRecorder();
        // Each input is cast to RuntimeValue, so a value of another type under these keys fails
        // here with ClassCastException. Each wrapped result is stored right away so that the map
        // below can read it back by key.
        context.putValue("proxykey129", recorder.createSupplier((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey37")));
context.putValue("proxykey130", recorder.createSupplier((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey92")));
context.putValue("proxykey131", recorder.createSupplier((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey93")));
context.putValue("proxykey132", recorder.createSupplier((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey120")));
// Keys are used exactly as written. Because this is a HashMap, a repeated key would replace the
// earlier value instead of adding a second one.
java.util.Map beans = new java.util.HashMap();
beans.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey74"));
beans.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey53"));
beans.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey130"));
beans.put("io_apicurio_common_apps_config_DynamicConfigPropertyList_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey132"));
// This is the one entry not taken from a proxykey. It uses the fixed key under which the
// StartupContext holds the raw command-line arguments.
beans.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
// The two EventLoopGroup entries differ only in their key suffix. This one gets proxykey75, the
// mainSupplier result, and the later one gets proxykey76, the bossSupplier result.
beans.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey75"));
beans.put("io_quarkus_scheduler_common_runtime_SchedulerContext_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey125"));
beans.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey76"));
beans.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey131"));
beans.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey46"));
// proxykey129 is not from an earlier step; it was stored at the top of this method by wrapping
// proxykey37.
beans.put("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey129"));
beans.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey81"));
beans.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey90"));
beans.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", context.getValue("proxykey97"));
// The recorder is called only once every entry is in the map.
recorder.initRuntimeSupplierBeans(beans);

    }





    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
