// Stand-in for the host server: keys of the data a VM flow chain carries.
package org.fenlario.header.vm;

public interface VmInstanceConstant {
    enum Params {
        VmInstanceSpec
    }
}
