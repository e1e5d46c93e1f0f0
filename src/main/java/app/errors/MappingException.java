/*
 * Base unchecked argument error for mapping failures, optionally carrying a cause.
 */
package app.errors;

public class MappingException extends IllegalArgumentException {

    public MappingException(String str) {
        super(str);
    }

    public MappingException(String str, Throwable th) {
        super(str, th);
    }
}
