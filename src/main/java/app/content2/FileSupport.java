/*
 * Supplies the shared file storage, and picks the first element of a collection of FileInfo after
 * sorting it.
 */
package app.content2;

import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.analytics.AnalyticsSortComparator;
import app.core.CmsFileStorage;

import java.util.Collection;

public final class FileSupport {

    public static final CmsFileStorage getSettingsKeysHost(FileSupport support) {
        // getClass rejects a null holder; the first call triggers Koin resolution of the storage.
        support.getClass();
        return (CmsFileStorage) ((Lazy) FileInfo.SETTINGS_KEYS_HOST_LAZY).getValue();
    }

    public static FileInfo firstSorted(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        // Sorts a new list with AnalyticsSortComparator(11), leaving the input as it was. An empty
        // collection makes first throw NoSuchElementException.
        return (FileInfo) CollectionsKt.first(CollectionsKt.sortedWith((Iterable) collection, new AnalyticsSortComparator(11)));
    }
}
