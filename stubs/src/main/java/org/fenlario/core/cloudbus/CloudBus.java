// Stand-in for the host server: the message bus of the one management node; delivers messages to the registered services on the thread pool.
package org.fenlario.core.cloudbus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.Service;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;

public class CloudBus {
    private final Map<String, Service> services = new ConcurrentHashMap<>();
    // Who waits for the answer (reply or API event) of a message, by message id; the first answer wins.
    private final Map<String, Consumer<Message>> waiting = new ConcurrentHashMap<>();

    @Autowired
    private ThreadFacade thdf;

    public void registerService(Service service) {
        services.put(service.getId(), service);
    }

    public String makeLocalServiceId(String serviceId) {
        return serviceId;
    }

    public void makeLocalServiceId(Message msg, String serviceId) {
        msg.setServiceId(makeLocalServiceId(serviceId));
    }

    // Every resource is managed by this node, so the target is the local service.
    public void makeTargetServiceIdByResourceUuid(Message msg, String serviceId, String resourceUuid) {
        makeLocalServiceId(msg, serviceId);
    }

    public void send(Message msg, CloudBusCallBack callback) {
        deliver(msg, answer -> {
            try {
                callback.run((MessageReply) answer);
            } catch (RuntimeException e) {
                answerBackups(callback.getBackups(), e);
                throw e;
            }
        });
    }

    public void send(List<? extends Message> msgs) {
        msgs.forEach(msg -> deliver(msg, null));
    }

    // Hands msg to its service's handleMessage on the pool; onAnswer (may be null) gets the reply or API event.
    public void deliver(Message msg, Consumer<Message> onAnswer) {
        if (onAnswer != null) {
            waiting.put(msg.getId(), onAnswer);
        }
        thdf.submit(() -> {
            Service service = msg.getServiceId() == null ? null : services.get(msg.getServiceId());
            if (service == null) {
                answerError(msg, Platform.operr("no service[%s] for message[%s]", msg.getServiceId(), msg.getClass().getName()));
                return;
            }
            try {
                service.handleMessage(msg);
            } catch (RuntimeException e) {
                answerError(msg, Platform.errorOf(e));
            }
        });
    }

    public void reply(Message request, MessageReply reply) {
        answer(request.getId(), reply);
    }

    public void publish(APIEvent event) {
        answer(event.getApiId(), event);
    }

    public void dealWithUnknownMessage(Message msg) {
        answerError(msg, Platform.argerr("unknown message[%s]", msg.getClass().getName()));
    }

    // An API message is answered by an event, an APISyncCallMessage by an APIReply, any other by a MessageReply.
    public Message errorAnswer(Message msg, ErrorCode error) {
        if (msg instanceof APIMessage && !(msg instanceof APISyncCallMessage)) {
            APIEvent event = new APIEvent(msg.getId());
            event.setError(error);
            return event;
        }
        MessageReply reply = msg instanceof APIMessage ? new APIReply() : new MessageReply();
        reply.setError(error);
        return reply;
    }

    public void answerError(Message msg, ErrorCode error) {
        answer(msg.getId(), errorAnswer(msg, error));
    }

    // What AsyncBackup promises: a throw in asynchronous work answers the messages it was started for.
    public void answerBackups(List<AsyncBackup> backups, Throwable t) {
        for (AsyncBackup backup : backups) {
            if (backup instanceof Message) {
                answerError((Message) backup, Platform.errorOf(t));
            }
        }
    }

    private void answer(String msgId, Message answer) {
        Consumer<Message> onAnswer = waiting.remove(msgId);
        if (onAnswer != null) {
            thdf.submit(() -> onAnswer.accept(answer));
        }
    }
}
