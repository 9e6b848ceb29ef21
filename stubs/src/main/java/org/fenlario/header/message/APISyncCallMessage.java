// Stand-in for the host server: an API message answered by an APIReply rather than an event.
package org.fenlario.header.message;

public abstract class APISyncCallMessage extends APIMessage {
}
