/*
 * Cache contract in which the cache loads its own values: get may serve from the cache, while
 * getObjectNaturally always builds the value directly.
 */
package org.jw.jwlanguage.data.cache;

public interface LazyCache<K, T> extends ManagedCache<K, T> {

	public T get(K key);

	public T getObjectNaturally(K key);

}
