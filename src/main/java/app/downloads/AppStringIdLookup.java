/*
 * Maps an app string id back to its AppStringKey constant by scanning AppStringKey.values() in
 * declaration order and comparing each constant's getAppStringId() with equals.
 */
package app.downloads;

import org.jw.jwlanguage.data.model.AppStringKey;

public final class AppStringIdLookup {
    public static AppStringKey findByAppStringId(String appStringId) {
        Object next;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStringId, "appStringId");
        // Blank input, whether empty or whitespace only, is rejected before the scan. An id that
        // matches no constant throws instead of returning null, so callers never receive null.
        if (kotlin.text.StringsKt.isBlank(appStringId)) {
            throw new IllegalArgumentException("Parameter 'appStringId' cannot be blank!");
        }
        java.util.List<AppStringKey> entries = java.util.Arrays.asList(AppStringKey.values());
        java.util.Iterator<AppStringKey> it = entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // The first match wins, so if two constants shared an id, the one declared earlier
            // would be returned.
            if (((AppStringKey) next).getAppStringId().equals(appStringId)) {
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
