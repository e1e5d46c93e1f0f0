/*
 * Immutable pair of a LocalizedStringDictionary and an ImmutableList of learning activities, with
 * equality, hashing and text form over both fields.
 */
package app.compose;

import app.downloads.LocalizedStringDictionary;

public final class StartLearningActivityBottomSheetUiModel {
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final kotlinx.collections.immutable.ImmutableList learningActivities;

    public StartLearningActivityBottomSheetUiModel(LocalizedStringDictionary localizedStringDictionary,
            kotlinx.collections.immutable.ImmutableList dateRange2) {
        // Both arguments go through Intrinsics.checkNotNullParameter, and hashCode calls hashCode on both with no null
        // check, so neither may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateRange2, "learningActivities");
        this.primaryLanguageLocalizedStrings = localizedStringDictionary;
        this.learningActivities = dateRange2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StartLearningActivityBottomSheetUiModel)) {
            return false;
        }
        StartLearningActivityBottomSheetUiModel other = (StartLearningActivityBottomSheetUiModel) object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, other.primaryLanguageLocalizedStrings)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.learningActivities, other.learningActivities)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a dictionary hash of 2 and a list hash of 5 give 2 * 31 + 5 = 67; larger hashes
        // wrap on int overflow.
        int i = this.primaryLanguageLocalizedStrings.hashCode() * 31;
        return this.learningActivities.hashCode() + i;
    }

    @Override
    public final String toString() {
        // Both fields print through their own toString, so a long activity list gives a long
        // string.
        return "StartLearningActivityBottomSheetUiModel(primaryLanguageLocalizedStrings="
                + this.primaryLanguageLocalizedStrings + ", learningActivities=" + this.learningActivities + ")";
    }
}
