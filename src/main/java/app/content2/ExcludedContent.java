/*
 * Groups three sets of ids (documents, scenes and elements) to be left out, and compares and
 * hashes them by set contents. The no-argument constructor gives three empty sets.
 */
package app.content2;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class ExcludedContent {
    public final Set documentIds;
    public final Set sceneIds;
    public final Set elementIds;

    public ExcludedContent() {
        // Every set starts empty, so the default instance equals any other instance built from
        // three empty sets.
        this(SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExcludedContent)) return false;
        ExcludedContent content = (ExcludedContent) other;
        if (!Intrinsics.areEqual(this.documentIds, content.documentIds)) return false;
        if (!Intrinsics.areEqual(this.sceneIds, content.sceneIds)) return false;
        return Intrinsics.areEqual(this.elementIds, content.elementIds);
    }

    @Override
    public final int hashCode() {
        // Gives (documents*31 + scenes)*31 + elements. Set hashes depend only on contents, so this
        // stays consistent with equals.
        return this.elementIds.hashCode() + ((this.sceneIds.hashCode() + (this.documentIds.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ExcludedContent(documentIds=" + this.documentIds + ", sceneIds=" + this.sceneIds + ", elementIds=" + this.elementIds + ")";
    }

    /**
     * All three sets must be non-null. The references are stored as given, so later changes to a
     * mutable set passed in show up here.
     */
    public ExcludedContent(Set documentIds, Set sceneIds, Set elementIds) {
        Intrinsics.checkNotNullParameter(documentIds, "documentIds");
        Intrinsics.checkNotNullParameter(sceneIds, "sceneIds");
        Intrinsics.checkNotNullParameter(elementIds, "elementIds");
        this.documentIds = documentIds;
        this.sceneIds = sceneIds;
        this.elementIds = elementIds;
    }
}
