// Stand-in for the host server: the reply to an APISyncCallMessage or a query.
package org.fenlario.header.message;

public class APIReply extends MessageReply {
}
