/*
 * A zero-argument function that reads one int from the SharedPreferences file named prefsName in
 * MODE_PRIVATE and widens it. Kind 0 returns it as a Float; kind 1 and any other kind return it as
 * a Long, each under its own key.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReadSharedPreferenceValue extends Lambda implements Function0 {
    public final int kind;
    public final LanguageSettingsMigrator repository;
    public final String prefsName;

    public ReadSharedPreferenceValue(LanguageSettingsMigrator repository, String prefsName, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.prefsName = prefsName;
        super(0);
    }

    // Reads a stored int from the named shared preferences, converted to the expected type
    @Override
    public final Object invoke() {
        // Each call reopens the preferences by name; every kind other than 0 and 1 reads the
        // default key.
        switch (kind) {
            case 0:
                // A missing key reads as 0, so kind 0 returns 0.0f.
                return (float) repository.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("contentUpdateSize", 0);
            case 1:
                // A missing key gives 0L here and in the default branch.
                return (long) repository.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("androidVersionDeprecationLastShown", 0);
            default:
                return (long) repository.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("appVersionCode", 0);
        }
    }
}
