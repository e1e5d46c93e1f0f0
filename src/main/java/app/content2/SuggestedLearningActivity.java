/*
 * Suggestion wrapping one ActivityMode value with a sort order. Its unique id is the mode's
 * name(), and its content key is always null, because the only constructor sets it that way.
 * Ordering is handed to ContentItemComparator, while equality and hashing use all four fields.
 */
package app.content2;

import app.downloads2.ActivityMode;
import app.content2.ContentItemComparator;
import kotlin.jvm.internal.Intrinsics;
import org.jw.jwlanguage.data.model.ContentKey;

public final class SuggestedLearningActivity implements SuggestedItem {
    public final ActivityMode learningActivity;

    public final ContentKey contentKey;

    public final String uniqueId;

    public final long sortOrder;

    public SuggestedLearningActivity(ActivityMode learningActivity, long sortOrder) {
        // A null learningActivity fails on this call. Two suggestions for the same mode share a
        // unique id even when their sort orders differ.
        String docId = learningActivity.name();
        Intrinsics.checkNotNullParameter(docId, "uniqueId");
        this.learningActivity = learningActivity;
        this.contentKey = null;
        this.uniqueId = docId;
        this.sortOrder = sortOrder;
    }

    @Override
    public final int compareTo(Object suggestedItem) {
        // The argument is cast to SuggestedItem, so comparing with any other type throws
        // ClassCastException. The ordering rule itself is in ContentItemComparator.
        SuggestedItem other = (SuggestedItem) suggestedItem;
        int result;
        result = ContentItemComparator.compare(this, other);
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SuggestedLearningActivity)) {
            return false;
        }
        SuggestedLearningActivity other = (SuggestedLearningActivity) object;
        if (this.learningActivity != other.learningActivity) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentKey, other.contentKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, other.uniqueId)) {
            return false;
        }
        // Two suggestions for the same mode with different sort orders are unequal, even though
        // their unique ids match.
        return this.sortOrder == other.sortOrder;
    }

    @Override
    public final long getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public final int hashCode() {
        int result;
        result = this.learningActivity.hashCode() * 31;
        ContentKey contentKey = this.contentKey;
        result = (result + (contentKey == null ? 0 : contentKey.hashCode())) * 31;
        // Folds learningActivity, contentKey, uniqueId and sortOrder with multiplier 31, and a
        // null contentKey adds 0.
        return java.lang.Long.hashCode(this.sortOrder) + (result + this.uniqueId.hashCode()) * 31;
    }

    @Override
    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public final String toString() {
        return "SuggestedLearningActivity(learningActivity=" + this.learningActivity + ", contentKey=" + this.contentKey + ", uniqueId=" + this.uniqueId + ", sortOrder=" + this.sortOrder + ")";
    }
}
