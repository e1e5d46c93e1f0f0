/*
 * Holds a primary-language selection: the localized string dictionary, the list of language items
 * and an optional selected item. It exposes three derived values (title, next label, whether an
 * item is selected) through Kotlin lazy delegates backed by PrimaryLanguageStateLambda, so each is
 * computed on first read and then cached. Equality, hashing and toString use only the three
 * constructor fields, so two states built from equal inputs compare equal.
 */
package app.onboarding;

import app.content2.LanguageItem;
import app.downloads.LocalizedStringDictionary;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ImmutableList;

public final class ChoosePrimaryLanguageState implements ChooseTargetLanguageUiState {
    /**
     * Lazy wrappers over PrimaryLanguageStateLambda. chooseTitle uses index 2 (the default branch,
     * CHOOSE_PRIMARY_LANGUAGE), nextLabel uses index 1 (COMMON_NEXT) and hasSelectedLanguage uses
     * index 0 (a non-null check).
     */
    public final Lazy chooseTitle$delegate;
    public final Lazy hasSelectedLanguage$delegate;
    public final Lazy nextLabel$delegate;
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final ImmutableList primaryLanguageItems;
    public final LanguageItem selectedPrimaryLanguageItem;

    /**
     * Only the dictionary and the item list are null-checked; selectedPrimaryLanguageItem may be
     * null, in which case hasSelectedLanguage evaluates to false.
     */
    public ChoosePrimaryLanguageState(LocalizedStringDictionary primaryLanguageLocalizedStrings, ImmutableList primaryLanguageItems, LanguageItem selectedPrimaryLanguageItem) {
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(primaryLanguageItems, "primaryLanguageItems");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.primaryLanguageItems = primaryLanguageItems;
        this.selectedPrimaryLanguageItem = selectedPrimaryLanguageItem;
        // The lambdas keep this instance and read its fields only when a delegate is first read,
        // which is after the fields above are assigned.
        this.chooseTitle$delegate = kotlin.LazyKt.lazy(new PrimaryLanguageStateLambda(this, 2));
        this.nextLabel$delegate = kotlin.LazyKt.lazy(new PrimaryLanguageStateLambda(this, 1));
        this.hasSelectedLanguage$delegate = kotlin.LazyKt.lazy(new PrimaryLanguageStateLambda(this, 0));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChoosePrimaryLanguageState)) {
            return false;
        }
        ChoosePrimaryLanguageState that = (ChoosePrimaryLanguageState) other;
        // The lazy delegates are left out because they are derived only from these fields.
        return Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, that.primaryLanguageLocalizedStrings) && Intrinsics.areEqual(this.primaryLanguageItems, that.primaryLanguageItems) && Intrinsics.areEqual(this.selectedPrimaryLanguageItem, that.selectedPrimaryLanguageItem);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination, where a null selected item adds 0. For example, a
        // dictionary hash of 1 and a list hash of 2 give (1*31+2)*31 + 0 = 1023.
        int e = ((this.primaryLanguageLocalizedStrings.hashCode() * 31) + java.util.Objects.hashCode(this.primaryLanguageItems)) * 31;
        LanguageItem languageItem = this.selectedPrimaryLanguageItem;
        return e + (languageItem == null ? 0 : languageItem.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChoosePrimaryLanguage(primaryLanguageLocalizedStrings=").append(this.primaryLanguageLocalizedStrings).append(", primaryLanguageItems=").append(this.primaryLanguageItems).append(", selectedPrimaryLanguageItem=").append(this.selectedPrimaryLanguageItem).append(')');
        return sb.toString();
    }
}
