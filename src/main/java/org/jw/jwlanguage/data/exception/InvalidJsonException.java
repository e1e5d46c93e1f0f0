package org.jw.jwlanguage.data.exception;

/**
 * Signals that invalid JSON was provided to a method.
 */
public class InvalidJsonException extends Exception {

    /**
     * The message should describe what was wrong with the JSON.
     */
    public InvalidJsonException(String message) {
        super(message);
    }

}
