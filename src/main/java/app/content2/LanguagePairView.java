/*
 * Mutable description of a primary and target language pair: codes, names, script direction, extra
 * line height and UseIcuTokenizer values for each side, plus more locale codes and names for the
 * target. It declares no constructor, so every field starts as null, false or 0 until a caller
 * assigns it. Sorting goes by two name selectors in turn, while equality and hashing cover all
 * fourteen fields.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LanguagePairView implements Comparable {
    public String primaryLanguageCode;

    public String primaryLanguageName;

    /**
     * Is this language written using a right-to-left script? (e.g., Arabic)
     */
    public boolean isPrimaryRightToLeft;

    public int primaryExtraLineHeight;
    /**
     * Held as an int, not a boolean, and compared and hashed as a plain number, like
     * targetUseIcuTokenizer.
     */
    public int primaryUseIcuTokenizer;

    public String targetLanguageCode;

    /**
     * BCP-47 locale code
     */
    public String targetLanguageBcp47Locale;

    /**
     * Nullable like every reference field here, and equals and hashCode treat null as a value.
     */
    public String targetLanguageWebsiteCode;

    public String targetLanguageName;

    public String targetLanguageNativeName;

    /**
     * Is the target language script the Roman alphabet?
     */
    public boolean isTargetRomanized;

    /**
     * Is this language written using a right-to-left script? (e.g., Arabic)
     */
    public boolean isTargetRightToLeft;

    public int targetExtraLineHeight;

    public int targetUseIcuTokenizer;

    @Override
    public final int compareTo(Object languagePairView) {
        LanguagePairView other = (LanguagePairView) languagePairView;
        int result;
        Intrinsics.checkNotNullParameter(other, "other");
        final PropertyAccessor searchResultType1 = PropertyAccessor.languagePairPrimaryName;
        final PropertyAccessor searchResultType2 = PropertyAccessor.languagePairTargetName;
        // The target selector decides only when the primary selector gives a tie.
        result = ComparisonsKt.compareValuesBy(this, other, searchResultType1, searchResultType2);
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LanguagePairView)) {
            return false;
        }
        LanguagePairView other = (LanguagePairView) object;
        // Fields are checked primary side first, then target side, and the first difference
        // returns false. Strings go through Intrinsics.areEqual, which treats two nulls as equal.
        if (!Intrinsics.areEqual(this.primaryLanguageCode, other.primaryLanguageCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryLanguageName, other.primaryLanguageName)) {
            return false;
        }
        if (this.isPrimaryRightToLeft != other.isPrimaryRightToLeft) {
            return false;
        }
        if (this.primaryExtraLineHeight != other.primaryExtraLineHeight) {
            return false;
        }
        if (this.primaryUseIcuTokenizer != other.primaryUseIcuTokenizer) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetLanguageCode, other.targetLanguageCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetLanguageBcp47Locale, other.targetLanguageBcp47Locale)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetLanguageWebsiteCode, other.targetLanguageWebsiteCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetLanguageName, other.targetLanguageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetLanguageNativeName, other.targetLanguageNativeName)) {
            return false;
        }
        if (this.isTargetRomanized != other.isTargetRomanized) {
            return false;
        }
        if (this.isTargetRightToLeft != other.isTargetRightToLeft) {
            return false;
        }
        if (this.targetExtraLineHeight != other.targetExtraLineHeight) {
            return false;
        }
        return this.targetUseIcuTokenizer == other.targetUseIcuTokenizer;
    }

    /**
     * Every public field feeds the hash. Changing one after the object is placed in a HashSet or
     * used as a HashMap key leaves it under its old hash, and lookups then miss it.
     */
    @Override
    public final int hashCode() {
        int result;
        // Null strings add 0, a false flag adds Boolean.hashCode(false), which is 1237, and a true
        // flag adds 1231.
        result = ((this.primaryLanguageCode == null) ? 0 : this.primaryLanguageCode.hashCode()) * 31;
        result = (result + ((this.primaryLanguageName == null) ? 0 : primaryLanguageName.hashCode())) * 31;
        result = (result + Boolean.hashCode(this.isPrimaryRightToLeft)) * 31;
        result = (result + java.lang.Integer.hashCode(this.primaryExtraLineHeight)) * 31;
        result = 31 * (result + java.lang.Integer.hashCode(this.primaryUseIcuTokenizer));
        result = (result + ((this.targetLanguageCode == null) ? 0 : this.targetLanguageCode.hashCode())) * 31;
        result = (result + ((this.targetLanguageBcp47Locale == null) ? 0 : this.targetLanguageBcp47Locale.hashCode())) * 31;
        result = (result + ((this.targetLanguageWebsiteCode == null) ? 0 : this.targetLanguageWebsiteCode.hashCode())) * 31;
        result = (result + ((this.targetLanguageName == null) ? 0 : this.targetLanguageName.hashCode())) * 31;
        result = (result + ((this.targetLanguageNativeName == null) ? 0 : this.targetLanguageNativeName.hashCode())) * 31;
        result = (result + Boolean.hashCode(this.isTargetRomanized)) * 31;
        result = (result + Boolean.hashCode(this.isTargetRightToLeft)) * 31;
        result = (result + java.lang.Integer.hashCode(this.targetExtraLineHeight)) * 31;
        return result + java.lang.Integer.hashCode(this.targetUseIcuTokenizer);
    }

    @Override
    public final String toString() {
        // Prints all fourteen fields in declaration order, with null printed as the word null.
        StringBuilder sb = new StringBuilder();
        sb.append("LanguagePairView(primaryLanguageCode=");
        sb.append(this.primaryLanguageCode);
        sb.append(", primaryLanguageName=");
        sb.append(this.primaryLanguageName);
        sb.append(", isPrimaryRightToLeft=");
        sb.append(this.isPrimaryRightToLeft);
        sb.append(", primaryExtraLineHeight=");
        sb.append(this.primaryExtraLineHeight);
        sb.append(", primaryUseIcuTokenizer=");
        sb.append(this.primaryUseIcuTokenizer);
        sb.append(", targetLanguageCode=");
        sb.append(this.targetLanguageCode);
        sb.append(", targetLanguageBcp47Locale=");
        sb.append(this.targetLanguageBcp47Locale);
        sb.append(", targetLanguageWebsiteCode=");
        sb.append(this.targetLanguageWebsiteCode);
        sb.append(", targetLanguageName=");
        sb.append(this.targetLanguageName);
        sb.append(", targetLanguageNativeName=");
        sb.append(this.targetLanguageNativeName);
        sb.append(", isTargetRomanized=");
        sb.append(this.isTargetRomanized);
        sb.append(", isTargetRightToLeft=");
        sb.append(this.isTargetRightToLeft);
        sb.append(", targetExtraLineHeight=");
        sb.append(this.targetExtraLineHeight);
        sb.append(", targetUseIcuTokenizer=");
        sb.append(this.targetUseIcuTokenizer);
        sb.append(")");
        return sb.toString();
    }
}
