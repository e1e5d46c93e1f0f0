package app.errors;

import com.google.android.gms.internal.measurement.P;

/**
 * A MappingException subtype, so handlers for that base class also catch it.
 */
public class UnknownFieldException extends MappingException {

    public UnknownFieldException(int index) {
        super(P.i("An unknown field for index ", index));
    }

    public UnknownFieldException(String str) {
        super(str);
    }

}
