// Stand-in for the virtual router: the firewall agent of every router, kept in memory and changed by the /fw/ commands.
package org.fenlario.simulator;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVmStatus;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.appliancevm.ApplianceVmVO_;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallMsg;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply;

public class VirtualRouterSimulator extends AbstractService {
    // router uuid -> nic MAC -> forward type -> rule set info, as JSON the agent receives it
    private final Map<String, Map<String, Map<String, JsonObject>>> firewalls = new LinkedHashMap<>();

    @Autowired
    private CloudBus bus;

    @Override
    public String getId() {
        return bus.makeLocalServiceId("vmInstance");
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(msg instanceof VirtualRouterAsyncHttpCallMsg)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        VirtualRouterAsyncHttpCallMsg cmsg = (VirtualRouterAsyncHttpCallMsg) msg;
        VirtualRouterAsyncHttpCallReply reply = new VirtualRouterAsyncHttpCallReply();
        ApplianceVmStatus status = Q.New(ApplianceVmVO.class).select(ApplianceVmVO_.status)
                .eq(ResourceVO_.uuid, cmsg.getVmInstanceUuid()).findValue();
        if (cmsg.isCheckStatus() && status != ApplianceVmStatus.Connected) {
            reply.setError(Platform.operr("virtual router[uuid:%s] is not connected", cmsg.getVmInstanceUuid()));
        } else {
            reply.setResponse(call(cmsg.getVmInstanceUuid(), cmsg.getPath(), new Gson().toJsonTree(cmsg.getCommand()).getAsJsonObject()));
        }
        bus.reply(msg, reply);
    }

    private synchronized JsonObject call(String vrUuid, String path, JsonObject cmd) {
        Map<String, Map<String, JsonObject>> fw = firewalls.computeIfAbsent(vrUuid, k -> new LinkedHashMap<>());
        JsonObject rsp = new JsonObject();
        rsp.addProperty("success", true);
        switch (path) {
            case "/fw/getConfig":
                JsonArray refs = new JsonArray();
                for (JsonElement nic : array(cmd, "nicInfos")) {
                    String mac = nic.getAsJsonObject().get("mac").getAsString();
                    fw.getOrDefault(mac, Map.of()).forEach((forward, info) -> refs.add(ref(mac, forward, info.deepCopy())));
                }
                rsp.add("refs", refs);
                break;
            case "/fw/apply/rule":
                // the sent rules replace the interface's user rules; its default rules stay
                for (JsonElement e : array(cmd, "refs")) {
                    JsonObject ref = e.getAsJsonObject();
                    JsonArray rules = new JsonArray();
                    array(ruleSet(fw, ref), "rules").forEach(rule -> {
                        if (rule.getAsJsonObject().get("isDefault").getAsBoolean()) {
                            rules.add(rule);
                        }
                    });
                    rules.addAll(array(ref.getAsJsonObject("ruleSetInfo"), "rules"));
                    setRuleSet(fw, ref, rules);
                }
                break;
            case "/fw/create/rule":
                JsonObject created = cmd.getAsJsonObject("ref");
                JsonArray createdRules = array(created.getAsJsonObject("ruleSetInfo"), "rules");
                putRules(ruleSet(fw, created), createdRules, createdRules);
                break;
            case "/fw/delete/rule":
                JsonObject deleted = cmd.getAsJsonObject("ref");
                putRules(ruleSet(fw, deleted), array(deleted.getAsJsonObject("ruleSetInfo"), "rules"), new JsonArray());
                break;
            case "/fw/changeState/rule":
                int number = cmd.getAsJsonObject("rule").get("ruleNumber").getAsInt();
                for (JsonElement rule : array(ruleSet(fw, cmd), "rules")) {
                    if (rule.getAsJsonObject().get("ruleNumber").getAsInt() == number) {
                        rule.getAsJsonObject().add("state", cmd.get("state"));
                    }
                }
                break;
            case "/fw/update/ruleSet":
                ruleSet(fw, cmd).add("actionType", cmd.get("actionType"));
                break;
            case "/fw/create/ruleSet":
                JsonObject ref = cmd.getAsJsonObject("ref");
                setRuleSet(fw, ref, array(ref.getAsJsonObject("ruleSetInfo"), "rules"));
                break;
            case "/fw/apply/ruleSet/changes":
                for (JsonElement e : array(cmd, "refs")) {
                    putRules(ruleSet(fw, e.getAsJsonObject()), array(cmd, "deleteRules"), array(cmd, "newRules"));
                }
                break;
            case "/fw/delete/firewall":
                for (JsonElement nic : array(cmd, "nicInfos")) {
                    fw.remove(nic.getAsJsonObject().get("mac").getAsString());
                }
                break;
            default:
                rsp.addProperty("success", false);
                rsp.addProperty("error", "unknown path " + path);
        }
        return rsp;
    }

    // The rule set on the interface (mac, forward) named in obj; a new one takes obj's rule set info, without rules.
    private static JsonObject ruleSet(Map<String, Map<String, JsonObject>> fw, JsonObject obj) {
        return fw.computeIfAbsent(obj.get("mac").getAsString(), k -> new LinkedHashMap<>())
                .computeIfAbsent(obj.get("forward").getAsString(), k -> withRules(obj.getAsJsonObject("ruleSetInfo"), new JsonArray()));
    }

    // Sets the interface named in ref to ref's rule set info with the given rules.
    private static void setRuleSet(Map<String, Map<String, JsonObject>> fw, JsonObject ref, JsonArray rules) {
        fw.computeIfAbsent(ref.get("mac").getAsString(), k -> new LinkedHashMap<>())
                .put(ref.get("forward").getAsString(), withRules(ref.getAsJsonObject("ruleSetInfo"), rules));
    }

    private static JsonObject withRules(JsonObject info, JsonArray rules) {
        JsonObject ret = info == null ? new JsonObject() : info.deepCopy();
        ret.add("rules", rules.deepCopy());
        return ret;
    }

    // Removes the rules numbered as in remove or add, then adds the rules of add.
    private static void putRules(JsonObject info, JsonArray remove, JsonArray add) {
        Set<Integer> numbers = new HashSet<>();
        remove.forEach(rule -> numbers.add(rule.getAsJsonObject().get("ruleNumber").getAsInt()));
        add.forEach(rule -> numbers.add(rule.getAsJsonObject().get("ruleNumber").getAsInt()));
        JsonArray rules = new JsonArray();
        for (JsonElement rule : array(info, "rules")) {
            if (!numbers.contains(rule.getAsJsonObject().get("ruleNumber").getAsInt())) {
                rules.add(rule);
            }
        }
        add.forEach(rule -> rules.add(rule.deepCopy()));
        info.add("rules", rules);
    }

    private static JsonArray array(JsonObject obj, String name) {
        JsonElement e = obj == null ? null : obj.get(name);
        return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
    }

    private static JsonObject ref(String mac, String forward, JsonObject info) {
        JsonObject ref = new JsonObject();
        ref.addProperty("mac", mac);
        ref.addProperty("forward", forward);
        ref.add("ruleSetInfo", info);
        return ref;
    }
}
