// Stand-in for the host server: a user's session with the management node. Reads JSON lines (host
// records to seed, then API calls), sends each call through the API path and prints its answer.
package org.fenlario.boot;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.portal.apimediator.ApiMediator;

/**
 * One JSON object a line; blank lines and lines starting with # are skipped.
 * {"seed": "VpcRouterVmVO", "uuid": ..., ...} stores a host record (class by simple name).
 * {"call": "APICreateVpcFirewallMsg", "as": "fw", ...} sends an API message with those fields and
 * prints "EventClass {json}"; "as" keeps the answer, so "$fw.inventory.refs.0.ruleSetUuid" in a later
 * string stands for that value of it.
 */
public class Example {
    private static final String[] SEED_PACKAGES = {"org.fenlario.header.vpc", "org.fenlario.header.vpc.ha",
            "org.fenlario.header.vm", "org.fenlario.header.network.l3", "org.fenlario.appliancevm",
            "org.fenlario.network.service.virtualrouter"};
    private static final Pattern REF = Pattern.compile("\\$\\w+(\\.\\w+)*");
    private static final Gson gson = new Gson();
    private static final Map<String, JsonElement> answers = new HashMap<>();

    public static void main(String[] args) throws Exception {
        ClassPathXmlApplicationContext ctx = HostBoot.start();
        DatabaseFacade dbf = ctx.getBean(DatabaseFacade.class);
        ApiMediator mediator = ctx.getBean(ApiMediator.class);
        BufferedReader in = args.length > 0 ? Files.newBufferedReader(Paths.get(args[0]))
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank() || line.trim().startsWith("#")) {
                continue;
            }
            JsonObject obj = resolve(JsonParser.parseString(line)).getAsJsonObject();
            if (obj.has("seed")) {
                dbf.persist(gson.fromJson(obj, seedClass(obj.remove("seed").getAsString())));
                continue;
            }
            String name = obj.remove("call").getAsString();
            JsonElement as = obj.remove("as");
            APIMessage msg = (APIMessage) gson.fromJson(obj, Class.forName("org.fenlario.vpcfirewall.api." + name));
            SessionInventory session = new SessionInventory();
            session.setAccountUuid("admin");
            msg.setSession(session);
            Message answer = mediator.call(msg);
            JsonElement json = gson.toJsonTree(answer);
            if (as != null) {
                answers.put(as.getAsString(), json);
            }
            System.out.println(answer.getClass().getSimpleName() + " " + json);
        }
        ctx.close();
        System.exit(0);
    }

    private static Class<?> seedClass(String name) throws ClassNotFoundException {
        for (String pkg : SEED_PACKAGES) {
            try {
                return Class.forName(pkg + "." + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    // Replaces each "$name.path.to.value" string by that value of a kept answer.
    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            o.entrySet().forEach(kv -> kv.setValue(resolve(kv.getValue())));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (REF.matcher(s).matches()) {
                return valueOf(s.substring(1));
            }
            return new JsonPrimitive(REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(valueOf(m.group().substring(1)).getAsString())));
        }
        return e;
    }

    private static JsonElement valueOf(String ref) {
        String[] path = ref.split("\\.");
        JsonElement v = answers.get(path[0]);
        for (int i = 1; i < path.length; i++) {
            v = v.isJsonArray() ? v.getAsJsonArray().get(Integer.parseInt(path[i])) : v.getAsJsonObject().get(path[i]);
        }
        return v;
    }
}
