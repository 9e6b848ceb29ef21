// Stand-in for the host server: the API entry; passes each API message through every interceptor, sends it on the bus and waits for its event or reply (a query is answered here, from the database).
package org.fenlario.portal.apimediator;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.SQL;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.search.Inventory;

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
        try {
            msg = intercept(msg);
            if (msg instanceof APIQueryMessage) {
                return query((APIQueryMessage) msg);
            }
        } catch (Exception e) {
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

    // A query's answer, without the bus: the rows of the VO its @AutoQuery inventory maps whose
    // fields equal every "field=value" condition, as that inventory's valueOf makes them.
    private Message query(APIQueryMessage msg) throws ReflectiveOperationException {
        AutoQuery auto = msg.getClass().getAnnotation(AutoQuery.class);
        Class<?> vo = auto.inventoryClass().getAnnotation(Inventory.class).mappingVOClass();
        StringBuilder jpql = new StringBuilder("SELECT e FROM " + vo.getName() + " e WHERE 1 = 1");
        Map<String, Object> params = new HashMap<>();
        for (String condition : msg.getConditions()) {
            String[] fieldValue = condition.split("=", 2);
            Field field = fieldValue.length == 2 ? fieldOf(vo, fieldValue[0]) : null;
            if (field == null) {
                throw new ApiMessageInterceptionException(Platform.argerr("condition[%s] is not field=value on a field of %s", condition, vo.getSimpleName()));
            }
            String name = "p" + params.size();
            jpql.append(" AND e.").append(field.getName()).append(" = :").append(name);
            params.put(name, valueOf(field.getType(), fieldValue[1]));
        }
        SQL<?> sql = SQL.New(jpql.toString(), vo);
        params.forEach(sql::param);
        Object inventories = auto.inventoryClass().getMethod("valueOf", Collection.class).invoke(null, sql.list());
        Message reply = (Message) auto.replyClass().getConstructor().newInstance();
        auto.replyClass().getMethod("setInventories", List.class).invoke(reply, inventories);
        return reply;
    }

    private static Field fieldOf(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
        }
        return null;
    }

    // The condition's text as the field's type: a String as is, else the type's valueOf(String)
    // (enums, Boolean, Integer, Long ...).
    private static Object valueOf(Class<?> type, String value) throws ReflectiveOperationException {
        if (type == String.class) {
            return value;
        }
        if (type.isPrimitive()) {
            type = MethodType.methodType(type).wrap().returnType();
        }
        return type.getMethod("valueOf", String.class).invoke(null, value);
    }
}
