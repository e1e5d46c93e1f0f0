/*
 * Loads one element pair on a cache miss by passing the element id and the two language codes of
 * an ElementPairCacheKey to ElementPairDao.findOne. A single shared INSTANCE is created with
 * capacity argument 200.
 */
package app.content3;

import app.cache.ComputingLruCache;
import app.data.lesson.ElementPairDao;
import org.koin.java.KoinJavaComponent;

public final class ElementPairCache extends ComputingLruCache
{
    public static final ElementPairCache INSTANCE = new ElementPairCache(200);

    public ElementPairCache(int i)
    {
        super(i);
    }

    @Override
    public final Object compute(Object key)
    {
        ElementPairCacheKey elementPairCacheKey = (ElementPairCacheKey)key;
        // A new DAO is built for every miss.
        ElementPairDao dao = new ElementPairDao(null, true, 1);
        String key1 = elementPairCacheKey.elementId;
        String key2 = elementPairCacheKey.primaryLanguageCode;
        String key3 = elementPairCacheKey.targetLanguageCode;

        // The findOne result is returned as is, with no filtering or copying.
        return dao.findOne(key1, key2, key3);
    }
}
