/*
 * A shared LRU cache of 100 entries whose compute step takes a CategoryCacheKey and runs
 * queryForCmsFile for the key's primary and target language codes.
 */
package app.content3;

import app.cache.ComputingLruCache;
import app.data.lesson.LessonQueries;

public final class SearchTask extends ComputingLruCache {

    public static final SearchTask instance = new SearchTask(100);

    public SearchTask(int i) {
        super(i);
    }

    @Override
    public final Object compute(Object obj) {
        CategoryCacheKey key = (CategoryCacheKey) obj;
        return new LessonQueries(null, true, 1).queryForCmsFile(key.primaryLanguageCode, key.targetLanguageCode);
    }
}
