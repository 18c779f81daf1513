/*
 * Hands ArcRecorder the values behind synthetic beans that start during static init. The
 * RuntimeValue under proxykey69 is wrapped as a supplier and stored as proxykey128. A map of four
 * bean keys is then passed to initStaticSupplierBeans in one call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask
{

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args)
    {
        ArcRecorder recorder = new ArcRecorder();
        // This must run before the map is filled, because the DataSourcesHealthSupport entry reads
        // proxykey128 back from the context.
        context.putValue("proxykey128", recorder.createSupplier((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey69")));
java.util.Map beans = new java.util.HashMap();
beans.put("javax_servlet_ServletContext_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey106"));
beans.put("io_quarkus_jackson_runtime_JacksonSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey101"));
beans.put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey84"));
beans.put("io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey128"));
// The map is complete before this single call, so the recorder sees all four entries together.
recorder.initStaticSupplierBeans(beans);

    }





    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
