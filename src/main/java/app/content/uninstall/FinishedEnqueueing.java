/*
 * Immutable OnboardingViewModel value that carries one ContentKey. Two instances are equal exactly
 * when their keys are equal, and the hash is the key's hash.
 */
package app.content.uninstall;

import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.data.model.ContentKey;

public final class FinishedEnqueueing implements OnboardingViewModel {
    public final ContentKey contentKey;

    public FinishedEnqueueing(ContentKey contentKey) {
        // Throws before the field is set when contentKey is null, so contentKey is never null
        // afterwards.
        Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        super();
        this.contentKey = contentKey;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof FinishedEnqueueing)) {
            return false;
        }
        return Intrinsics.areEqual(this.contentKey, ((FinishedEnqueueing)other).contentKey);
    }

    @Override
    public final int hashCode() {
        return this.contentKey.hashCode();
    }

    @Override
    public final String toString() {
        return "FinishedEnqueueingContentForDownload(contentKey=" + this.contentKey + ")";
    }
}
