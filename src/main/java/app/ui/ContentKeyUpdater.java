/*
 * Produces a state-updating function that marks one content item as selected or not inside the
 * downloaded tab of a screen state. The selector says which of three state types the argument is:
 * 0 for ReadyState, 1 for ReadyDownloadedScreenState, any other value for ReadyScreenState. Each
 * branch rebuilds the downloaded tab with the groups returned by
 * DownloadedGroupsHelper.updateItemInGroups, then returns a new copy of the whole state holding
 * that tab.
 */
package app.ui;

import app.content.ReadyDownloadedScreenState;
import app.downloads2.DownloadedGroupsHelper;
import app.downloads2.DownloadedItemsGroup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.screens.DownloadedTabState;
import app.screens.ReadyScreenState;
import org.jw.jwlanguage.data.model.ContentKey;

public final class ContentKeyUpdater extends Lambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final ContentKey contentKey;
    public final boolean selected;

    /**
     * The selector must match the state type later passed to invoke; a mismatch throws
     * ClassCastException at the cast.
     */
    public ContentKeyUpdater(ContentKey contentKey, boolean z, int i) {
        super(1);
        this.classId = i;
        this.contentKey = contentKey;
        this.selected = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                ReadyState readyState = (ReadyState) obj;
                // Both the state and the key are checked first, so a null argument or null key
                // throws NullPointerException before any copy is built.
                Intrinsics.checkNotNullParameter(readyState, "it");
                ContentKey contentKey = this.contentKey;
                Intrinsics.checkNotNullParameter(contentKey, "contentKey");
                DownloadedTab downloadedTab = readyState.downloadedTab;
                downloadedTab.getClass();
                DownloadedItemsGroup.Companion.getClass();
                // Tab mask 13 is binary 1101: only the second bit is clear, so only the updated
                // group list replaces a tab field and the other three keep their current values.
                return ReadyState.copy$default(readyState, null, null, null, false, null, DownloadedTab.copy$default(downloadedTab, null, DownloadedGroupsHelper.updateItemInGroups(downloadedTab.downloadedItemsGroups, contentKey, this.selected), false, false, 13), null, false, false, false, null, false, false, false, false, null, 131007);
            case 1:
                ReadyDownloadedScreenState readyDownloadedScreenState = (ReadyDownloadedScreenState) obj;
                Intrinsics.checkNotNullParameter(readyDownloadedScreenState, "it");
                ContentKey contentKey2 = this.contentKey;
                Intrinsics.checkNotNullParameter(contentKey2, "contentKey");
                app.content.DownloadedTab downloadedTab2 = readyDownloadedScreenState.downloadedTab;
                downloadedTab2.getClass();
                DownloadedItemsGroup.Companion.getClass();
                // Mask 123 is binary 1111011: only the third bit is clear, so the rebuilt tab is
                // the one field replaced in the copied screen state.
                return ReadyDownloadedScreenState.copy$default(readyDownloadedScreenState, null, null, app.content.DownloadedTab.copy$default(downloadedTab2, null, DownloadedGroupsHelper.updateItemInGroups(downloadedTab2.downloadedItemsGroups, contentKey2, this.selected), false, false, 13), null, false, false, null, 123);
            default:
                ReadyScreenState readyState2 = (ReadyScreenState) obj;
                Intrinsics.checkNotNullParameter(readyState2, "it");
                ContentKey contentKey3 = this.contentKey;
                Intrinsics.checkNotNullParameter(contentKey3, "contentKey");
                DownloadedTabState downloadedTab3 = readyState2.downloadedTab;
                downloadedTab3.getClass();
                DownloadedItemsGroup.Companion.getClass();
                return ReadyScreenState.copy$default(readyState2, null, null, DownloadedTabState.copy$default(downloadedTab3, null, DownloadedGroupsHelper.updateItemInGroups(downloadedTab3.downloadedItemsGroups, contentKey3, this.selected), false, false, 13), null, false, false, null, 123);
        }
    }
}
