/*
 * Holds one language's app strings keyed by AppStringKey and resolves a key at three levels: this
 * map, then a shared default dictionary built lazily, then the key's English default.
 * writeToParcel writes the language code, the entry count and the name/value pairs, and
 * ParcelableFactory with id 0 reads them back in that same order.
 */
package app.downloads;

import org.jw.jwlanguage.data.model.AppStringKey;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocalizedStringDictionary implements Parcelable {
    public static final LanguageDataLoader Companion = new LanguageDataLoader();
    /**
     * Id 0 selects the dictionary branch of ParcelableFactory, which reads exactly the layout
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<LocalizedStringDictionary> CREATOR = new ParcelableFactory(0);
    /**
     * Built once, on the first getValue call, by the initializer passed to lazy, then shared by
     * every instance as the fallback map.
     */
    public static final Lazy defaultDictionary = LazyKt.lazy(ContentTypeDescriptors.LANGUAGE_DESCRIPTOR);
    public final String languageCode;
    /**
     * The map's iteration order is the order entries go into a parcel, and the reader rebuilds
     * that same order.
     */
    public final LinkedHashMap localizedStringsByAppStringKey;

    public LocalizedStringDictionary(String languageCode, LinkedHashMap linkedHashMap) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        this.languageCode = languageCode;
        this.localizedStringsByAppStringKey = linkedHashMap;
    }

    // Falls back to the default dictionary, then to the key's own default value.
    public final String getLocalizedString(AppStringKey stringKey) {
        Intrinsics.checkNotNullParameter(stringKey, "key");
        String localizedString = (String) this.localizedStringsByAppStringKey.get(stringKey);
        // Blank counts as missing, so the lookup falls through. If this map holds "  " and the
        // default holds "Hello", the result is "Hello".
        if (localizedString == null || StringsKt.isBlank(localizedString)) {
            Companion.getClass();
            localizedString = (String) ((LocalizedStringDictionary) defaultDictionary.getValue()).localizedStringsByAppStringKey.get(stringKey);
        }
        // If the default dictionary's value is also absent or blank, the key's English default is
        // returned, so a blank string from either map never comes back.
        return localizedString == null || StringsKt.isBlank(localizedString) ? stringKey.getEnglishDefault() : localizedString;
    }

    // The Kotlin callers read a string as dictionary.get(key).
    public final String get(AppStringKey stringKey) {
        return getLocalizedString(stringKey);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalizedStringDictionary)) {
            return false;
        }
        LocalizedStringDictionary localizedStringDictionary = (LocalizedStringDictionary) obj;
        // Map equality compares entries without regard to insertion order, so two dictionaries
        // with the same pairs in a different order are equal.
        if (!Intrinsics.areEqual(this.languageCode, localizedStringDictionary.languageCode) || !this.localizedStringsByAppStringKey.equals(localizedStringDictionary.localizedStringsByAppStringKey)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.languageCode.hashCode();
        // Combines the same two fields that equals compares, as 31 times the code's hash plus the
        // map's hash, so equal dictionaries hash alike.
        return this.localizedStringsByAppStringKey.hashCode() + ((hashCode + 0) * 31);
    }

    public final String toString() {
        return "LocalizedStringDictionary(languageCode=" + this.languageCode + ", localizedStringsByAppStringKey=" + this.localizedStringsByAppStringKey + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.languageCode);
        LinkedHashMap linkedHashMap = this.localizedStringsByAppStringKey;
        // The count is written first so the reader knows how many key/value pairs follow.
        parcel.writeInt(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            // Keys go out by enum name, and the reader finds them again with AppStringKey.valueOf.
            // Renaming a constant breaks reading of parcels written under the old name.
            parcel.writeString(((AppStringKey) entry.getKey()).name());
            parcel.writeString((String) entry.getValue());
        }
    }
}
