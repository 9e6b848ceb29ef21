/*
 * Reply to the rule-file check; it declares no fields beyond those of APIReply.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"all"})
public class APICheckFirewallRuleConfigFileReply extends APIReply {
}
