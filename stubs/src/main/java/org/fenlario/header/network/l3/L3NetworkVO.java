// Stand-in for the host server: an L3 network as the rest of the server sees it; also found as L3NetworkEO.
package org.fenlario.header.network.l3;

import javax.persistence.Entity;

@Entity
public class L3NetworkVO extends L3NetworkEO {
}
