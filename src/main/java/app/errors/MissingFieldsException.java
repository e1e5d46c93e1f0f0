package app.errors;

import F7.l_2;

import java.util.ArrayList;

public final class MissingFieldsException extends MappingException {

    public final ArrayList missingFields;

    /**
     * The third argument becomes the cause, so one missing-fields failure can wrap another.
     */
    public MissingFieldsException(ArrayList missingFields, String str, MissingFieldsException missingFieldsException) {
        super(str, missingFieldsException);
        l_2.e(missingFields, "missingFields");
        this.missingFields = missingFields;
    }
}
