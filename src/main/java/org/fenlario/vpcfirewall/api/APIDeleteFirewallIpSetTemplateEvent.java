/*
 * Empty response event returned when an IP set template is deleted; all of its state comes from
 * APIEvent.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteFirewallIpSetTemplateEvent extends APIEvent{

    public APIDeleteFirewallIpSetTemplateEvent() {
        super();
    }

    /**
     * Passes the request's api id up to APIEvent.
     */
    public APIDeleteFirewallIpSetTemplateEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteFirewallIpSetTemplateEvent __example__(){
        APIDeleteFirewallIpSetTemplateEvent event = new APIDeleteFirewallIpSetTemplateEvent();
        return event;
    }

    /**
     * Returns the same sample as __example__, typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
