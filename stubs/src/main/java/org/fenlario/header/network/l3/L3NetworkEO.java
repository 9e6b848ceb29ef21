// Stand-in for the host server: an L3 network row; L3NetworkVO rows share its table (single-table inheritance).
package org.fenlario.header.network.l3;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class L3NetworkEO extends ResourceVO {
    @Column
    private String name;

    @Column
    @Enumerated(EnumType.STRING)
    private L3NetworkCategory category;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public L3NetworkCategory getCategory() {
        return category;
    }

    public void setCategory(L3NetworkCategory category) {
        this.category = category;
    }
}
