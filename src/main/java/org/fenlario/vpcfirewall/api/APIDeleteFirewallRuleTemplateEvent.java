package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Empty response event returned when a firewall rule template is deleted.
 */
@RestResponse
public class APIDeleteFirewallRuleTemplateEvent extends APIEvent{

    public APIDeleteFirewallRuleTemplateEvent() {
        super();
    }

    /**
     * Passes the request's api id up to APIEvent.
     */
    public APIDeleteFirewallRuleTemplateEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteFirewallRuleTemplateEvent __example__(){
        APIDeleteFirewallRuleTemplateEvent event = new APIDeleteFirewallRuleTemplateEvent();
        return event;
    }

    /**
     * Returns the same sample as __example__, typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
