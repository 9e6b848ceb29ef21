/*
 * Response event for firewall deletion; it carries no fields beyond what APIEvent provides.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteFirewallEvent extends APIEvent{

    public APIDeleteFirewallEvent() {
        super();
    }

    /**
     * Passes the request's api id up to APIEvent.
     */
    public APIDeleteFirewallEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteFirewallEvent __example__(){
        APIDeleteFirewallEvent event = new APIDeleteFirewallEvent();
        return event;
    }

    /**
     * Returns the same sample as __example__, typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
