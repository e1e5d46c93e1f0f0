/*
 * Parcelable option for cellular downloads: always ask, always allow, or allow up to a megabyte
 * limit. The constructor resolves the matching CellularDataThreshold from naturalKey and derives
 * three flags from it, and localize uses these flags to pick a localized string. Ordering is by
 * sortOrder alone. Equality, hashing and parceling use id, naturalKey, sortOrder and megabytes,
 * and the remaining fields all derive from naturalKey.
 */
package app.media;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;


import app.core.StringResolver;

import app.downloads.LocalizedStringDictionary;

import org.jw.jwlanguage.data.model.AppStringKey;

import app.support.work.AppSupportKt;

import kotlin.text.StringsKt;
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThreshold;

import android.os.Parcel;
import android.os.Parcelable;


import app.parcel.ParcelCreator;

import org.koin.java.KoinJavaComponent;


import java.util.Iterator;
import java.util.NoSuchElementException;

public final class DownloadOverCellularLimit implements Parcelable, Comparable<DownloadOverCellularLimit> {
    public static final Parcelable.Creator<DownloadOverCellularLimit> CREATOR = new ParcelCreator(18);
    public final int id;
    public final boolean isAllow;
    public final boolean isAsk;
    public final boolean isNumeric;
    public final int megabytes;
    public final String naturalKey;
    public final int sortOrder;
    public final CellularDataThreshold setting;

    /**
     * Resolves setting from naturalKey. A key that matches no CellularDataThreshold entry
     * makes this constructor throw NoSuchElementException.
     */
    public DownloadOverCellularLimit(int id, int sortOrder, int megabytes, String naturalKey) {
        CellularDataThreshold downloadOverCellularValue;
        Intrinsics.checkNotNullParameter(naturalKey, "naturalKey");
        this.id = id;
        this.naturalKey = naturalKey;
        this.sortOrder = sortOrder;
        this.megabytes = megabytes;

        // The first entry whose key matches wins. setting is assigned only after the loop breaks
        // on a match, so it is never null.
        Iterator<CellularDataThreshold> it = ((Iterable<CellularDataThreshold>) CellularDataThreshold.getEntries()).iterator();
        while (true) {
            if (!it.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            downloadOverCellularValue = it.next();
            if (downloadOverCellularValue.getNaturalKey().equals(this.naturalKey)) {
                break;
            }
        }
        this.setting = downloadOverCellularValue;

        // isAsk and isAllow come from key comparisons. isNumeric is true for any resolved setting
        // other than ASK and ALLOW, and it is what sends localize to the megabyte text.
        this.isAsk = Intrinsics.areEqual(this.naturalKey, CellularDataThreshold.ASK.getNaturalKey());
        this.isAllow = Intrinsics.areEqual(this.naturalKey, CellularDataThreshold.ALLOW.getNaturalKey());
        this.isNumeric = (this.setting == CellularDataThreshold.ASK || this.setting == CellularDataThreshold.ALLOW) ? false : true;
    }

    public final String localize(LocalizedStringDictionary localizedStringDictionary) {
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        // Ask and allow are checked before the numeric text, so a key matching either never shows
        // a megabyte value.
        if (this.isAsk) {
            return localizedStringDictionary.getLocalizedString(AppStringKey.DOWNLOAD_OVER_CELLULAR_VALUE_ASK);
        }
        if (this.isAllow) {
            return localizedStringDictionary.getLocalizedString(AppStringKey.DOWNLOAD_OVER_CELLULAR_VALUE_ALLOW);
        }
        // Nested replacement: {0} in COMMON_MB_FORMATTED becomes the megabyte count, and that
        // result replaces {0} in the numeric template; e.g. megabytes 100 yields the MB phrase for
        // 100 inside the numeric sentence. The false argument keeps both replacements
        // case-sensitive and replaces every occurrence.
        return StringsKt.replace(localizedStringDictionary.getLocalizedString(AppStringKey.DOWNLOAD_OVER_CELLULAR_VALUE_NUMERIC), "{0}", StringsKt.replace(localizedStringDictionary.getLocalizedString(AppStringKey.COMMON_MB_FORMATTED), "{0}", String.valueOf(this.megabytes), false), false);
    }

    @Override
    public final int compareTo(DownloadOverCellularLimit other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Orders by sortOrder only, so this can return 0 for two objects that equals treats as
        // different.
        return ComparisonsKt.compareValues(this.sortOrder, other.sortOrder);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadOverCellularLimit)) {
            return false;
        }
        DownloadOverCellularLimit other = (DownloadOverCellularLimit) obj;
        int id = other.id;
        if (this.id != id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.naturalKey, other.naturalKey)) {
            return false;
        }
        if (this.sortOrder != other.sortOrder) {
            return false;
        }
        // setting and the three flags are left out because they follow from naturalKey.
        return this.megabytes == other.megabytes;
    }

    public final int hashCode() {
        // Uses the usual multiplier of 31 over id, key and sortOrder, adding the megabytes hash
        // last, matching the fields used by equals.
        return Integer.hashCode(this.megabytes) + ((((Integer.hashCode(this.id) * 31) + this.naturalKey.hashCode()) * 31) + Integer.hashCode(this.sortOrder)) * 31;
    }

    public final String toString() {
        // Gets a StringResolver from Koin's global container on every call, so Koin must already
        // be started before an instance is printed.
        return localize(AppSupportKt.resolveDataStore((StringResolver) KoinJavaComponent.get(StringResolver.class)));
    }

    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // setting and the flags are not written, so they have to be derived again from naturalKey
        // when the parcel is read; the read order must be id, key, sortOrder, megabytes.
        out.writeInt(this.id);
        out.writeString(this.naturalKey);
        out.writeInt(this.sortOrder);
        out.writeInt(this.megabytes);
    }
}
