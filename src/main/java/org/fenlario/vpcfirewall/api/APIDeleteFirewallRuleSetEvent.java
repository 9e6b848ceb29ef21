package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Empty response event returned when a firewall rule set is deleted.
 */
@RestResponse
public class APIDeleteFirewallRuleSetEvent extends APIEvent{

    public APIDeleteFirewallRuleSetEvent() {
        super();
    }

    /**
     * Passes the request's api id up to APIEvent.
     */
    public APIDeleteFirewallRuleSetEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteFirewallRuleSetEvent __example__(){
        APIDeleteFirewallRuleSetEvent event = new APIDeleteFirewallRuleSetEvent();
        return event;
    }

    /**
     * Returns the same sample as __example__, typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
