// Stand-in for the host server: builds error codes.
package org.fenlario.core.errorcode;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;

public class ErrorFacade {
    public ErrorCode instantiateErrorCode(SysErrors code, String details) {
        return Platform.err(code, details);
    }
}
