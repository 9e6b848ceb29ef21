// Stand-in for the host server: a named logger writing through java.util.logging.
package org.fenlario.utils.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CLogger {
    private final Logger logger;

    public CLogger(Class<?> clazz) {
        logger = Logger.getLogger(clazz.getName());
    }

    private void log(Level level, String msg) {
        logger.logp(level, logger.getName(), null, msg);
    }

    public void debug(String msg) {
        log(Level.FINE, msg);
    }

    public void info(String msg) {
        log(Level.INFO, msg);
    }

    public void warn(String msg) {
        log(Level.WARNING, msg);
    }

    public void error(String msg) {
        log(Level.SEVERE, msg);
    }
}
