package app.downloads;

import org.jw.jwlanguage.data.model.AppStringKey;

import E1.Y_2;

public final class AppStringIdLookup {
    /**
     * Blank ids are rejected. The match is exact and case-sensitive, first match wins, and an
     * unknown id throws instead of returning null.
     */
    public static AppStringKey findByAppStringId(String appStringId) {
        Object next;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStringId, "appStringId");
        if (kotlin.text.StringsKt.isBlank(appStringId)) {
            throw new IllegalArgumentException("Parameter 'appStringId' cannot be blank!");
        }
        y7.a_2 entries = AppStringKey.entries;
        Y_2 it = new Y_2(7, entries);
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((AppStringKey) next).appStringId.equals(appStringId)) {
                break;
            }
        }
        AppStringKey stringKey = (AppStringKey) next;
        if (stringKey != null) {
            return stringKey;
        }
        throw new IllegalArgumentException("appStringId '" + appStringId + "' exists in the database but not in the code; does it need to be added to the enum?");
    }
}
