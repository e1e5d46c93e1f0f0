/*
 * The Unit key has only one value, so this cache holds at most one entry: the document id list
 * read through a new ElementDao.
 */
package app.content3;

import kotlin.Unit;

import app.cache.ComputingLruCache;
import app.support.work.AppSupportKt;

// Caches the adapter returned by AppSupportKt.wrapDatabaseAdapter
public final class LargeCacheHolder extends ComputingLruCache {

    public static final LargeCacheHolder INSTANCE = new LargeCacheHolder(10000);

    @Override
    public final Object compute(Object key) {
        Unit unused = (Unit) key;
        return new app.data.lesson.ElementDao(null, true, 1).getElementDocumentIds();
    }

    public LargeCacheHolder(int maxSize) {
        super(maxSize);
    }
}
