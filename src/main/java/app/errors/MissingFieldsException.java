/*
 * Mapping error that keeps the list of missing fields in a public field; the list must be
 * non-null, and the optional cause must itself be a MissingFieldsException.
 */
package app.errors;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MissingFieldsException extends MappingException {

    public final ArrayList missingFields;

    public MissingFieldsException(ArrayList missingFields, String str, MissingFieldsException missingFieldsException) {
        super(str, missingFieldsException);
        Intrinsics.checkNotNullParameter(missingFields, "missingFields");
        this.missingFields = missingFields;
    }
}
