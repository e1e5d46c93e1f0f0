/*
 * Adds lazyGet to Android's LruCache: on a miss it asks the subclass's loadValue and caches only
 * non-null results.
 */
package org.jw.jwlanguage.data.cache

import android.util.LruCache

abstract class AbstractLruCache<K, T>(maxSize: Int) : LruCache<K, T>(maxSize) {

    fun lazyGet(key: K): T? {
        var value: T? = get(key)
        if (value == null) {
            value = loadValue(key)
            if (value != null) {
                put(key, value)
            }
        }
        return value
    }

    abstract fun loadValue(key: K): T?
}
