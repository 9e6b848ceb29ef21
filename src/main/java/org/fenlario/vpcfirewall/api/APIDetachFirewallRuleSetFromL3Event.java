package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Empty response event returned after a rule set is detached from an L3 network.
 */
@RestResponse
public class APIDetachFirewallRuleSetFromL3Event extends APIEvent{

    public APIDetachFirewallRuleSetFromL3Event() {
        super();
    }

    /**
     * Passes the request's api id up to APIEvent.
     */
    public APIDetachFirewallRuleSetFromL3Event(String apiId) {
        super(apiId);
    }

    public static APIDetachFirewallRuleSetFromL3Event __example__(){
        APIDetachFirewallRuleSetFromL3Event event = new APIDetachFirewallRuleSetFromL3Event();
        return event;
    }

    /**
     * Returns the same sample as __example__, typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
