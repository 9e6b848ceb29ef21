// Stand-in for the host server: the API entry; passes each API message through every interceptor, sends it on the bus and waits for its event or reply.
package org.fenlario.portal.apimediator;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;

public class ApiMediator {
    private static final long DEFAULT_TIMEOUT = 30000;

    public interface Processer {
        APIMessage process(APIMessage msg);
    }

    private final List<ApiMessageInterceptor> interceptors = new CopyOnWriteArrayList<>();
    // The service of the API messages of a java package, for messages no interceptor has targeted.
    private final Map<String, String> routes = new ConcurrentHashMap<>();

    @Autowired
    private CloudBus bus;

    public void addInterceptor(ApiMessageInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void addRoute(String packageName, String serviceId) {
        routes.put(packageName, serviceId);
    }

    // Runs the checks of every interceptor without sending.
    public Processer getProcesser() {
        return this::intercept;
    }

    private APIMessage intercept(APIMessage msg) {
        for (ApiMessageInterceptor interceptor : interceptors) {
            msg = interceptor.intercept(msg);
        }
        return msg;
    }

    // Returns the APIEvent, or the APIReply of an APISyncCallMessage; an error one on a failed check or timeout.
    public Message call(APIMessage msg) {
        // An APIQueryMessage is to be answered here, from its @AutoQuery inventory class and that
        // inventory's VO, without the bus (a later task).
        try {
            msg = intercept(msg);
        } catch (RuntimeException e) {
            return bus.errorAnswer(msg, Platform.errorOf(e));
        }
        if (msg.getServiceId() == null) {
            bus.makeLocalServiceId(msg, routes.get(msg.getClass().getPackageName()));
        }

        CompletableFuture<Message> answer = new CompletableFuture<>();
        bus.deliver(msg, answer::complete);
        long timeout = msg.getTimeout() > 0 ? msg.getTimeout() : DEFAULT_TIMEOUT;
        try {
            return answer.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return bus.errorAnswer(msg, Platform.operr("no answer to api message[%s] in %s ms", msg.getClass().getName(), timeout));
        }
    }
}
