/*
 * Cache key that names a collection by its Lookup subclass; create adds no checks.
 */
package org.jw.jwlanguage.data.cache

import org.jw.jwlanguage.data.model.user.lookup.Lookup

data class LookupCollectionKey(val lookupClass: Class<out Lookup>) : Comparable<LookupCollectionKey> {

    companion object {
        fun create(lookupClass: Class<out Lookup>): LookupCollectionKey {
            return LookupCollectionKey(lookupClass)
        }
    }

    override fun compareTo(other: LookupCollectionKey): Int {
        // Orders by fully qualified class name because Class itself is not Comparable, while
        // equality still uses the Class instance.
        return compareValues(lookupClass.name, other.lookupClass.name)
    }

    override fun toString(): String {
        return "lookupClass=$lookupClass"
    }
}
