package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Empty response event returned when a firewall rule is deleted.
 */
@RestResponse
public class APIDeleteFirewallRuleEvent extends APIEvent{

    public APIDeleteFirewallRuleEvent() {
        super();
    }

    /**
     * Passes the request's api id up to APIEvent.
     */
    public APIDeleteFirewallRuleEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteFirewallRuleEvent __example__(){
        APIDeleteFirewallRuleEvent event = new APIDeleteFirewallRuleEvent();
        return event;
    }

    /**
     * Returns the same sample as __example__, typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
