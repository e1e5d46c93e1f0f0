package app.downloads2;

import app.parcelable.ToggleLayoutLambda;

import app.downloads2.ItemKeyMatch;


import app.downloads2.ListReplacements;

import java.util.ArrayList;
import java.util.Iterator;

import org.jw.jwlanguage.data.model.ContentKey;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedGroupsHelper {
    /**
     * Returns the same groups instance when no group holds an item with contentKey. Otherwise only
     * the first group containing it is rebuilt.
     */
    public static kotlinx.collections.immutable.ImmutableList updateItemInGroups(kotlinx.collections.immutable.ImmutableList groups, ContentKey contentKey, boolean selected) {
        boolean containsItem;
        Intrinsics.checkNotNullParameter(groups, "<this>");
        Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        Iterator groupIterator = groups.iterator();
        Object obj;
        while (true) {
            boolean hasNext = groupIterator.hasNext();
            // obj is cleared on each pass, so it is still null when the iterator runs out without
            // a match.
            obj = null;
            if (!hasNext) {
                break;
            }
            Object next = groupIterator.next();
            DownloadedItemsGroup downloadedItemsGroup = (DownloadedItemsGroup) next;
            downloadedItemsGroup.getClass();
            Iterator itemIterator = downloadedItemsGroup.downloadedItems.iterator();
            while (true) {
                if (itemIterator.hasNext()) {
                    Object nextItem = itemIterator.next();
                    if (Intrinsics.areEqual(((DownloadedItemCard) nextItem).contentKey, contentKey)) {
                        // Stops at the first item with the key; later items in the same group are
                        // not examined here.
                        obj = nextItem;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (((DownloadedItemCard) obj) != null) {
                containsItem = true;
            } else {
                containsItem = false;
            }
            if (containsItem) {
                // obj switches from the found item to its group before leaving the loop.
                obj = next;
                break;
            }
        }
        DownloadedItemsGroup matchedGroup = (DownloadedItemsGroup) obj;
        if (matchedGroup == null) {
            return groups;
        }
        // The matched item is replaced using these two functions, and a new group is built from
        // the resulting list.
        ItemKeyMatch dispatchingFunction = new ItemKeyMatch(contentKey);
        ToggleLayoutLambda toggleLayoutLambda = new ToggleLayoutLambda(2, selected);
        DownloadedItemsGroup withItems = DownloadedItemsGroup.withItems(matchedGroup, kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) ListReplacements.replaceFirstWhere(matchedGroup.downloadedItems, dispatchingFunction, toggleLayoutLambda)));
        // The rebuilt group replaces the entry in the outer list found by groupId.
        KeyMatchFunction groupMatcher = new KeyMatchFunction(withItems, 0);
        KeyMatchFunction groupReplacer = new KeyMatchFunction(withItems, 1);
        return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) ListReplacements.replaceFirstWhere(groups, groupMatcher, groupReplacer));
    }

    /**
     * Sets the selection flag on every item of every group. Group order is kept, and every group
     * and card is a new instance.
     */
    public static kotlinx.collections.immutable.ImmutableList applySelectionToAll(kotlinx.collections.immutable.ImmutableList groups, boolean selected) {
        Intrinsics.checkNotNullParameter(groups, "<this>");
        ArrayList updatedGroups = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(groups, 10));
        for (DownloadedItemsGroup downloadedItemsGroup : (Iterable<DownloadedItemsGroup>) groups) {
            downloadedItemsGroup.getClass();
            Iterable<DownloadedItemCard> items = downloadedItemsGroup.downloadedItems;
            ArrayList updatedItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
            for (DownloadedItemCard downloadedItemCard : items) {
                updatedItems.add(DownloadedItemCard.withSelectionState(downloadedItemCard, selected));
            }
            updatedGroups.add(DownloadedItemsGroup.withItems(downloadedItemsGroup, kotlinx.collections.immutable.ExtensionsKt.toImmutableList(updatedItems)));
        }
        return kotlinx.collections.immutable.ExtensionsKt.toImmutableList(updatedGroups);
    }
}
