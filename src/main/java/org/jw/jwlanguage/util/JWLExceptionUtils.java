/*
 * Logs an exception and rethrows it wrapped in a RuntimeException, so neither handle method
 * returns normally.
 */
package org.jw.jwlanguage.util;

public class JWLExceptionUtils {
    public static void handle(String message) {
        handle(new RuntimeException(message));
    }
    public static void handle(Exception ex) {
        JWLLogger.logException(ex);
        throw new RuntimeException(ex);
    }
}
