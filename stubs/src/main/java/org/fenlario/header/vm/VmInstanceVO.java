// Stand-in for the host server: a VM row; appliance VMs and routers are subclasses in the same table.
package org.fenlario.header.vm;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

@Entity
@Table
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class VmInstanceVO extends VmInstanceAO {
}
