// Stand-in for the host server: the reply to an APIQueryMessage, which adds its own inventories.
package org.fenlario.header.query;

import org.fenlario.header.message.APIReply;

public class APIQueryReply extends APIReply {
}
