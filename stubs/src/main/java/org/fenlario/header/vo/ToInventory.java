// Stand-in for the host server: marks a VO that has an inventory class for the API.
package org.fenlario.header.vo;

public interface ToInventory {
}
