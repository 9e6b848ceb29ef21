// Stand-in for the host server: the API entry; checks each API message's @APIParam fields, passes it through every interceptor, sends it on the bus and waits for its event or reply (a query is answered here, from the database).
package org.fenlario.portal.apimediator;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.Message;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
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
    @Autowired
    private DatabaseFacade dbf;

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
        checkParams(msg);
        for (ApiMessageInterceptor interceptor : interceptors) {
            msg = interceptor.intercept(msg);
        }
        return msg;
    }

    // Returns the APIEvent, or the APIReply of an APISyncCallMessage; an error one on a failed check or timeout.
    public Message call(APIMessage msg) {
        try {
            if (isMissingButMayBe(msg)) {
                return (Message) msg.getClass().getAnnotation(RestRequest.class).responseClass().getConstructor(String.class).newInstance(msg.getId());
            }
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

    // The host's checks of the message's @APIParam fields.
    private void checkParams(APIMessage msg) {
        for (Field f : paramFields(msg)) {
            APIParam p = f.getAnnotation(APIParam.class);
            Object v = valueOf(f, msg);
            if (v == null || p.nonempty() && (v.toString().isEmpty() || v instanceof Collection && ((Collection<?>) v).isEmpty())) {
                if (p.required() || v != null) {
                    throw paramError(msg, f, "is required");
                }
            } else if (p.validValues().length > 0 && !Arrays.asList(p.validValues()).contains(v.toString())) {
                throw paramError(msg, f, "must be one of " + Arrays.toString(p.validValues()));
            } else if (p.numberRange().length == 2 && (((Number) v).longValue() < p.numberRange()[0] || ((Number) v).longValue() > p.numberRange()[1])) {
                throw paramError(msg, f, "must be in " + Arrays.toString(p.numberRange()));
            } else if (p.maxLength() >= 0 && v.toString().length() > p.maxLength()) {
                throw paramError(msg, f, "is longer than " + p.maxLength());
            } else if (p.resourceType() != Object.class && v instanceof String && dbf.findByUuid((String) v, p.resourceType()) == null) {
                throw paramError(msg, f, "names no " + p.resourceType().getSimpleName());
            }
        }
    }

    // True when a resource the message names is gone and its @APIParam says that is a success.
    private boolean isMissingButMayBe(APIMessage msg) {
        return paramFields(msg).stream().anyMatch(f -> f.getAnnotation(APIParam.class).successIfResourceNotExisting()
                && valueOf(f, msg) instanceof String && dbf.findByUuid((String) valueOf(f, msg), f.getAnnotation(APIParam.class).resourceType()) == null);
    }

    private static List<Field> paramFields(APIMessage msg) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = msg.getClass(); c != null; c = c.getSuperclass()) {
            Arrays.stream(c.getDeclaredFields()).filter(f -> f.isAnnotationPresent(APIParam.class)).forEach(fields::add);
        }
        return fields;
    }

    private static Object valueOf(Field f, Object o) {
        try {
            f.setAccessible(true);
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ApiMessageInterceptionException paramError(APIMessage msg, Field f, String what) {
        return new ApiMessageInterceptionException(Platform.argerr("field[%s] of %s %s", f.getName(), msg.getClass().getSimpleName(), what));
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
