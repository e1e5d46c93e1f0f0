/*
 * Mapping error for an unrecognized field, built from a message or from a field index.
 */
package app.errors;



public class UnknownFieldException extends MappingException {

    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }

    public UnknownFieldException(String str) {
        super(str);
    }

}
