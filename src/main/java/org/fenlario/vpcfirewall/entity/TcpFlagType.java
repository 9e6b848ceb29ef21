package org.fenlario.vpcfirewall.entity;

/**
 * TCP flags a rule may match. A rule's tcpFlag is a comma-separated list of these exact names.
 */
public enum TcpFlagType {
    SYN,
    ACK,
    FIN,
    RST,
    URG,
    PSH
}
