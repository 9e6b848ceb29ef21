// Stand-in for the host server: marks what a completion keeps to answer when it is lost.
package org.fenlario.header.core;

public interface AsyncBackup {
}
