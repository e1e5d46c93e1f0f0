/*
 * Lazily resolves the setting scope or setting type of a SettingEntry to its enum value.
 * SettingEntry wraps each instance in a Lazy, so each lookup runs at most once per Lazy. An id
 * that matches no enum value yields null instead of an exception.
 */
package app.deck;

import org.jw.jwlanguage.data.model.user.AppSettingScope;
import org.jw.jwlanguage.data.model.user.AppSettingType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScopeLookup extends Lambda implements Function0 {

    /**
     * 0 picks the scope lookup; any other value picks the type lookup.
     */
    public final int kind;
    public final SettingEntry owner;

    public ScopeLookup(SettingEntry language,
                int kind) {
        super(0);
        this.kind = kind;
        this.owner = language;
    }

    /**
     * Retrieves the AppSettingScope (kind 0) or the AppSettingType (other kinds) of the owning entry
     *
     * @return The matching value, or null if not found
     */
    @Override
    public Object invoke() {
        Object result;

        switch (this.kind) {
            case 0:
                AppSettingScope scope;
                try {
                    int scopeId = owner.scope;
                    // For example, a scope id that no AppSettingScope has makes findScopeById
                    // throw IllegalArgumentException; the catch below turns that into null.
                    scope = SettingScopeLookup.findScopeById(scopeId);
                } catch (IllegalArgumentException e) {
                    scope = null;
                }
                result = scope;
                break;
            default:
                AppSettingType settingType;
                try {
                    int typeId = owner.type;
                    settingType = SettingTypeLookup.findTypeById(typeId);
                } catch (IllegalArgumentException e) {
                    settingType = null;
                }
                result = settingType;
                break;
        }
        return result;
    }

}
