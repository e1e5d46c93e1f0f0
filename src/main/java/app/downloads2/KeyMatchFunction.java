/*
 * Paired group functions for replaceFirstWhere. Kind 0 is a predicate matching groups whose
 * groupId equals the held group's. Any other kind is a replacer that null-checks its argument,
 * ignores it, and returns the held group.
 */
package app.downloads2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyMatchFunction extends Lambda implements Function1 {
    public final DownloadedItemsGroup group;
    public final int kind;

    public KeyMatchFunction(DownloadedItemsGroup group, int kind) {
        super(1);
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DownloadedItemsGroup downloadedItemsGroup = (DownloadedItemsGroup) obj;
                Intrinsics.checkNotNullParameter(downloadedItemsGroup, "it");
                return Boolean.valueOf(Intrinsics.areEqual(downloadedItemsGroup.groupId, this.group.groupId));
            default:
                Intrinsics.checkNotNullParameter((DownloadedItemsGroup) obj, "it");
                return this.group;
        }
    }
}
