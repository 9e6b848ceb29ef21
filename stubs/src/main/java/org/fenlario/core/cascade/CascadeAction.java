// Stand-in for the host server: what a cascade does (action code), who started it (root issuer) and the resource it comes from (parent issuer and its context).
package org.fenlario.core.cascade;

import java.util.Arrays;

public class CascadeAction {
    private String actionCode;
    private String rootIssuer;
    private String parentIssuer;
    private Object parentIssuerContext;

    public String getActionCode() {
        return actionCode;
    }

    public CascadeAction setActionCode(String actionCode) {
        this.actionCode = actionCode;
        return this;
    }

    public boolean isActionCode(String... codes) {
        return Arrays.asList(codes).contains(actionCode);
    }

    public String getRootIssuer() {
        return rootIssuer;
    }

    public CascadeAction setRootIssuer(String rootIssuer) {
        this.rootIssuer = rootIssuer;
        return this;
    }

    public String getParentIssuer() {
        return parentIssuer;
    }

    public CascadeAction setParentIssuer(String parentIssuer) {
        this.parentIssuer = parentIssuer;
        return this;
    }

    public Object getParentIssuerContext() {
        return parentIssuerContext;
    }

    public CascadeAction setParentIssuerContext(Object parentIssuerContext) {
        this.parentIssuerContext = parentIssuerContext;
        return this;
    }

    public CascadeAction copy() {
        return new CascadeAction().setActionCode(actionCode).setRootIssuer(rootIssuer)
                .setParentIssuer(parentIssuer).setParentIssuerContext(parentIssuerContext);
    }
}
