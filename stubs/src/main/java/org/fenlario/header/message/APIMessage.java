// Stand-in for the host server: a message a user sends through the API.
package org.fenlario.header.message;

import org.fenlario.header.identity.SessionInventory;

public abstract class APIMessage extends NeedReplyMessage {
    private SessionInventory session;

    public SessionInventory getSession() {
        return session;
    }

    public void setSession(SessionInventory session) {
        this.session = session;
    }
}
