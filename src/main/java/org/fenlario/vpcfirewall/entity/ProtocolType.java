package org.fenlario.vpcfirewall.entity;

/**
 * Protocols a rule may match. A rule without a protocol matches every protocol. The router names
 * them in lower case ("tcp_udp" for TCP_UDP).
 */
public enum ProtocolType {
    TCP,
    UDP,
    ICMP,
    TCP_UDP;

    /**
     * Looks a protocol up by its name in any case, as the router reports it. A name with no
     * constant, such as "all", gives null: the rule then matches every protocol.
     */
    public static ProtocolType getByName(String name) {
        for (ProtocolType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Looks a protocol up by its API name: any case, with "-" for "_", so "tcp-udp" is TCP_UDP.
     * A name with no constant throws IllegalArgumentException.
     */
    public static ProtocolType fromApiName(String name) {
        return valueOf(name.replace("-", "_").toUpperCase());
    }
}
