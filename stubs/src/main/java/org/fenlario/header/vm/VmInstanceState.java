// Stand-in for the host server: the run state of a VM.
package org.fenlario.header.vm;

public enum VmInstanceState {
    Running,
    Stopped
}
