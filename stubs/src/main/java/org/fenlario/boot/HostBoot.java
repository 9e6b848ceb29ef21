// Stand-in for the host server: starts the management node with the plug-in's beans.
package org.fenlario.boot;

import java.util.Collection;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.Service;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.portal.apimediator.ApiMediator;

public class HostBoot {
    public static ClassPathXmlApplicationContext start() {
        ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("host.xml", "vpcFirewall.xml");
        CloudBus bus = ctx.getBean(CloudBus.class);
        ApiMediator mediator = ctx.getBean(ApiMediator.class);
        Collection<Service> services = ctx.getBeansOfType(Service.class).values();
        services.forEach(bus::registerService);
        ctx.getBeansOfType(ApiMessageInterceptor.class).values().forEach(mediator::addInterceptor);
        // the plug-in's API messages that no interceptor targets go to its service
        mediator.addRoute("org.fenlario.vpcfirewall.api", bus.makeLocalServiceId("vpcFirewall"));
        services.forEach(Service::start);
        return ctx;
    }
}
