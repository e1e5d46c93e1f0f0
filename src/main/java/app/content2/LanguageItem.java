/*
 * Immutable view of one language as offered for selection: its names and code, installed and
 * current-language flags, downloaded and available sizes with formatted text, and inclusion flags.
 * Two derived states are computed lazily from the sizes on first read. isFullyDownloaded exposes
 * one of them, and isIncludedInSearch combines it with the current-target flag and
 * includeWithTargetLanguages. Sorting uses two selectors in turn, while equality and hashing cover
 * every constructor value and neither lazy value.
 */
package app.content2;

import java.math.BigDecimal;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageItem implements Comparable {
    public final String languageName;

    public final String languageNativeName;

    public final String languageCode;

    /**
     * Stored from the constructor argument textLineHeightMultiplier, with no range check.
     */
    public final float textLineSpacingMultiplier;

    public final boolean isInstalled;

    public final boolean isCurrentPrimaryLanguage;

    public final boolean isCurrentTargetLanguage;

    /**
     * Must be non-null, because the lazy checks compare it numerically against zero.
     */
    public final BigDecimal downloadedSizeMBs;

    /**
     * May be null, and nothing checks it against downloadedSizeMBs.
     */
    public final String downloadedSizeMBsFormatted;

    public final BigDecimal availableSizeMBs;

    public final String availableSizeMBsFormatted;

    public final boolean hasUserCollectionItems;

    public final boolean includeWithPrimaryLanguages;

    public final boolean includeWithTargetLanguages;

    /**
     * The value is computed once, on the first getValue, from the captured constructor arguments.
     */
    public final Lazy<Boolean> fullyDownloadedLazy;

    public final Lazy<Boolean> unusedLazy;

    public LanguageItem(
            String languageName,
            String languageNativeName,
            String languageCode,
            float textLineHeightMultiplier,
            boolean isInstalled,
            boolean isCurrentPrimaryLanguage,
            boolean isCurrentTargetLanguage,
            BigDecimal downloadedSizeMBs,
            String downloadedSizeMBsFormatted,
            BigDecimal availableSizeMBs,
            String availableSizeMBsFormatted,
            boolean hasUserCollectionItems,
            boolean includeWithPrimaryLanguages,
            boolean includeWithTargetLanguages) {
        // Five references must be non-null, while the formatted size strings may be null.
        Intrinsics.checkNotNullParameter(languageName, "languageName");
        Intrinsics.checkNotNullParameter(languageNativeName, "languageNativeName");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(downloadedSizeMBs, "downloadedSizeMBs");
        Intrinsics.checkNotNullParameter(availableSizeMBs, "availableSizeMBs");
        this.languageNativeName = languageNativeName;
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.textLineSpacingMultiplier = textLineHeightMultiplier;
        this.isInstalled = isInstalled;
        this.isCurrentPrimaryLanguage = isCurrentPrimaryLanguage;
        this.isCurrentTargetLanguage = isCurrentTargetLanguage;
        this.downloadedSizeMBs = downloadedSizeMBs;
        this.downloadedSizeMBsFormatted = downloadedSizeMBsFormatted;
        this.availableSizeMBs = availableSizeMBs;
        this.availableSizeMBsFormatted = availableSizeMBsFormatted;
        this.hasUserCollectionItems = hasUserCollectionItems;
        this.includeWithPrimaryLanguages = includeWithPrimaryLanguages;
        this.includeWithTargetLanguages = includeWithTargetLanguages;
        // Fully downloaded means installed, nothing left available and a positive downloaded size.
        // Both sizes are tested with compareTo, where 0.00 equals 0. Example: installed,
        // available 0, downloaded 12.5 gives true.
        fullyDownloadedLazy = LazyKt.lazy(() -> {
            return isInstalled && availableSizeMBs.compareTo(BigDecimal.ZERO) == 0 && downloadedSizeMBs.compareTo(BigDecimal.ZERO) > 0;
        });
        // Read nowhere: installed with content still available to download.
        unusedLazy = LazyKt.lazy(() -> isInstalled && availableSizeMBs.compareTo(BigDecimal.ZERO) > 0);
    }

    public final boolean isFullyDownloaded() {
        // Unboxes the lazy Boolean, and the first call evaluates it.
        return this.fullyDownloadedLazy.getValue();
    }

    @Override
    public final int compareTo(Object languageItem) {
        LanguageItem other = (LanguageItem) languageItem;
        int result;
        Intrinsics.checkNotNullParameter(other, "other");
        // compareValuesBy tries the selectors in order, so languageItemCode decides only when
        // languageItemName gives a tie.
        final PropertyAccessor searchResultType1 = PropertyAccessor.languageItemName;
        final PropertyAccessor searchResultType2 = PropertyAccessor.languageItemCode;
        result = ComparisonsKt.compareValuesBy(this, other, searchResultType1, searchResultType2);
        return result;
    }

    public final boolean isIncludedInSearch() {
        // Example: includeWithTargetLanguages true, not the current target, installed, 0 available
        // and 3.2 downloaded gives true. With includeWithTargetLanguages false the result is false
        // regardless, and the download check is skipped when isCurrentTargetLanguage is true.
        return this.includeWithTargetLanguages && (this.isCurrentTargetLanguage || this.isFullyDownloaded());
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LanguageItem)) {
            return false;
        }
        LanguageItem other = (LanguageItem) object;
        if (!Intrinsics.areEqual(this.languageName, other.languageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languageNativeName, other.languageNativeName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languageCode, other.languageCode)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which keeps equals in step
        // with Float.hashCode.
        if (Float.compare(this.textLineSpacingMultiplier, other.textLineSpacingMultiplier) != 0) {
            return false;
        }
        if (this.isInstalled != other.isInstalled) {
            return false;
        }
        if (this.isCurrentPrimaryLanguage != other.isCurrentPrimaryLanguage) {
            return false;
        }
        if (this.isCurrentTargetLanguage != other.isCurrentTargetLanguage) {
            return false;
        }
        // BigDecimal equals is used here, so 5.0 and 5.00 make the items unequal even though the
        // lazy checks treat them alike.
        if (!Intrinsics.areEqual(this.downloadedSizeMBs, other.downloadedSizeMBs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downloadedSizeMBsFormatted, other.downloadedSizeMBsFormatted)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.availableSizeMBs, other.availableSizeMBs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.availableSizeMBsFormatted, other.availableSizeMBsFormatted)) {
            return false;
        }
        if (this.hasUserCollectionItems != other.hasUserCollectionItems) {
            return false;
        }
        if (this.includeWithPrimaryLanguages != other.includeWithPrimaryLanguages) {
            return false;
        }
        return this.includeWithTargetLanguages == other.includeWithTargetLanguages;
    }

    @Override
    public final int hashCode() {
        int result;
        // Hashes the fields in the same order that equals tests them, multiplying by 31 between
        // steps. Float.hashCode and BigDecimal.hashCode agree with the equality tests above, and a
        // null formatted string adds 0.
        result = ((((this.languageName.hashCode() * 31) + this.languageNativeName.hashCode()) * 31) + this.languageCode.hashCode()) * 31;
        result = (result + java.lang.Float.hashCode(this.textLineSpacingMultiplier)) * 31;
        result = (((((result + Boolean.hashCode(this.isInstalled)) * 31) + Boolean.hashCode(this.isCurrentPrimaryLanguage)) * 31) + Boolean.hashCode(this.isCurrentTargetLanguage)) * 31;
        result = (((((((result + this.downloadedSizeMBs.hashCode()) * 31) + (this.downloadedSizeMBsFormatted == null ? 0 : this.downloadedSizeMBsFormatted.hashCode())) * 31) + this.availableSizeMBs.hashCode()) * 31) + (this.availableSizeMBsFormatted == null ? 0 : this.availableSizeMBsFormatted.hashCode())) * 31;
        result = (((result + Boolean.hashCode(this.hasUserCollectionItems)) * 31) + Boolean.hashCode(this.includeWithPrimaryLanguages)) * 31;
        return result + Boolean.hashCode(this.includeWithTargetLanguages);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints all fourteen constructor values but neither lazy value.
        sb.append("LanguageItem(languageName=");
        sb.append(this.languageName);
        sb.append(", languageNativeName=");
        sb.append(this.languageNativeName);
        sb.append(", languageCode=");
        sb.append(this.languageCode);
        sb.append(", textLineSpacingMultiplier=");
        sb.append(this.textLineSpacingMultiplier);
        sb.append(", isInstalled=");
        sb.append(this.isInstalled);
        sb.append(", isCurrentPrimaryLanguage=");
        sb.append(this.isCurrentPrimaryLanguage);
        sb.append(", isCurrentTargetLanguage=");
        sb.append(this.isCurrentTargetLanguage);
        sb.append(", downloadedSizeMBs=");
        sb.append(this.downloadedSizeMBs);
        sb.append(", downloadedSizeMBsFormatted=");
        sb.append(this.downloadedSizeMBsFormatted);
        sb.append(", availableSizeMBs=");
        sb.append(this.availableSizeMBs);
        sb.append(", availableSizeMBsFormatted=");
        sb.append(this.availableSizeMBsFormatted);
        sb.append(", hasUserCollectionItems=");
        sb.append(this.hasUserCollectionItems);
        sb.append(", includeWithPrimaryLanguages=");
        sb.append(this.includeWithPrimaryLanguages);
        sb.append(", includeWithTargetLanguages=");
        sb.append(this.includeWithTargetLanguages);
        sb.append(")");
        return sb.toString();
    }
}
