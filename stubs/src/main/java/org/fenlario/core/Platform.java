// Stand-in for the host server: uuids and the error codes built from a SysErrors name and a formatted text.
package org.fenlario.core;

import java.util.UUID;

import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.errorcode.SysErrors;

public class Platform {
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // With no args the text is taken as it is, so a ready-made message may contain '%'.
    public static ErrorCode err(SysErrors code, String fmt, Object... args) {
        return new ErrorCode(code.toString(), null, args.length == 0 ? fmt : String.format(fmt, args));
    }

    public static ErrorCode operr(String fmt, Object... args) {
        return err(SysErrors.OPERATION_ERROR, fmt, args);
    }

    public static ErrorCode argerr(String fmt, Object... args) {
        return err(SysErrors.INVALID_ARGUMENT_ERROR, fmt, args);
    }

    public static ErrorCode inerr(String fmt, Object... args) {
        return err(SysErrors.INTERNAL, fmt, args);
    }

    // The error a throw stands for: the one it carries, or an internal error with its text.
    public static ErrorCode errorOf(Throwable t) {
        if (t instanceof OperationFailureException) {
            return ((OperationFailureException) t).getErrorCode();
        }
        if (t instanceof ApiMessageInterceptionException) {
            return ((ApiMessageInterceptionException) t).getError();
        }
        return inerr("%s", t);
    }
}
