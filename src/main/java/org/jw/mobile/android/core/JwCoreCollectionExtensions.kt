package org.jw.mobile.android.core

/**
 * Computes a new map that merges values within keys of both [this] map and the provided
 * [preferredMap]. Resolution of conflicting entries must be defined by consumers so they can
 * decide what to do with the same keys found within both maps.
 *
 * By default, [preferredMap] is acknowledged and preferred during a conflict as the resolution
 * method.
 */
fun <K, V> Map<K, V>.mergeWith(preferredMap: Map<K, V>,
                               resolveMergeConflict: (V?, V) -> V = { _, new -> new }): Map<K, V> {
    // When either map is empty, resolveMergeConflict is never called.
    if (preferredMap.isEmpty()) {
        return this.toMap() // return a defensive copy
    }
    if (this.isEmpty()) {
        return preferredMap.toMap() // return a defensive copy
    }

    // Only keys present in both maps go through the resolver. Keys unique to either map are copied
    // unchanged.
    val conflictingKeys = this.keys
        .intersect(preferredMap.keys)
    val newKeys = preferredMap.keys
        .subtract(this.keys)

    val mergedMap = this.toMutableMap()

    val newKeysMap = preferredMap
        .filter { (key, _) ->
            newKeys.contains(key)
        }
    mergedMap.putAll(newKeysMap)

    // For example, {a=1, b=2} merged with {b=3, c=4} using the default resolver gives {a=1, b=3,
    // c=4}. The first argument is this map's value for the key.
    conflictingKeys
        .forEach { key ->
            @Suppress("UNCHECKED_CAST")
            mergedMap[key] = resolveMergeConflict(
                mergedMap[key],
                preferredMap[key] as V
            )
        }

    // The caller gets a copy that later changes to either input map do not affect.
    return mergedMap.toMap() // always return defensive copy
}
