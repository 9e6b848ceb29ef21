// Stand-in for the host server: system error codes.
package org.fenlario.header.errorcode;

public enum SysErrors {
    INTERNAL,
    OPERATION_ERROR,
    INVALID_ARGUMENT_ERROR,
    RESOURCE_NOT_FOUND
}
