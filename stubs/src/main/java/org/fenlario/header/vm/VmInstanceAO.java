// Stand-in for the host server: the mapped columns every VM row has.
package org.fenlario.header.vm;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public abstract class VmInstanceAO extends ResourceVO {
    @Column
    @Enumerated(EnumType.STRING)
    private VmInstanceState state;

    public VmInstanceState getState() {
        return state;
    }

    public void setState(VmInstanceState state) {
        this.state = state;
    }
}
