package app.downloads2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.data.model.ContentKey;

/**
 * True for the downloaded item card whose content key equals [key] (null-safe): the item matcher
 * DownloadedGroupsHelper.updateItemInGroups uses (the kind 13 lambda of the merged
 * app.graphics.shadow.DispatchingFunction, which stays out of the build).
 */
public final class ItemKeyMatch extends Lambda implements Function1 {
    public final ContentKey key;

    public ItemKeyMatch(ContentKey key) {
        super(1);
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        DownloadedItemCard it = (DownloadedItemCard) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual(it.contentKey, key);
    }
}
