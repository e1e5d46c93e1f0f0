package app.deck;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;


/**
 * Representação de uma entrada de configuração.
 *
 * @property id      O identificador primário da entrada de configuração
 * @property type    O ID do tipo de configuração
 * @property scope   O ID do escopo da configuração
 * @property value   O valor atual da configuração
 */
public final class SettingEntry implements Comparable<SettingEntry> {

    public static final SettingsHelper Companion = new SettingsHelper();

    public final int id;

    public final int type;

    public final int scope;

    public final int value;

    public final Lazy label;

    public SettingEntry(int id, int type, int scope, int value) {
        this.id = id;
        this.type = type;
        this.scope = scope;
        this.value = value;
        // label resolves the setting type lazily (kind 1), so an unknown type id yields null
        // rather than throwing.
        this.label = LazyKt.lazy(new ScopeLookup(this, 1));

        LazyKt.lazy(new ScopeLookup(this, 0));
    }

    public int compareTo(SettingEntry other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Ordering uses only type, while equals uses all four fields. Entries of the same type
        // compare as 0 even when unequal.
        return ComparisonsKt.compareValues(this.type, other.type);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SettingEntry)) {
            return false;
        } else {
            SettingEntry otherEntry = (SettingEntry)other;
            if (this.id != otherEntry.id) {
                return false;
            } else if (this.type != otherEntry.type) {
                return false;
            } else if (this.scope != otherEntry.scope) {
                return false;
            } else {
                return this.value == otherEntry.value;
            }
        }
    }

    public int hashCode() {
        int result = Integer.hashCode(this.id);
        result = ((result * 31) + Integer.hashCode(this.type)) * 31;
        result = ((result) + Integer.hashCode(this.scope)) * 31;
        return result + Integer.hashCode(this.value);
    }

    public String toString() {
        String[] parts = new String[3];
        // Calls the lookups directly; an unknown type or scope id is printed as its raw id.
        try {
            parts[0] = "type=" + SettingTypeLookup.findTypeById(this.type).name();
        } catch (IllegalArgumentException e) {
            parts[0] = "type=" + this.type;
        }
        try {
            parts[1] = "scope=" + SettingScopeLookup.findScopeById(this.scope).name();
        } catch (IllegalArgumentException e) {
            parts[1] = "scope=" + this.scope;
        }
        parts[2] = "value=" + this.value;
        return CollectionsKt.joinToString((Iterable) CollectionsKt.listOf(parts), ", ", "", "", -1, "...", null);
    }

}
