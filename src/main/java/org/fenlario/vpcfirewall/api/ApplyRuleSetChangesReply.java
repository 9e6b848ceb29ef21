/*
 * Empty reply to ApplyRuleSetChangesMsg; success or failure comes from MessageReply.
 */
package org.fenlario.vpcfirewall.api;

import org.fenlario.header.message.MessageReply;

public class ApplyRuleSetChangesReply extends MessageReply {
}
