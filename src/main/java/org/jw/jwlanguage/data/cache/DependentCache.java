/*
 * Cache contract in which the caller supplies the loader for a missing value at each lookup,
 * instead of the cache owning one.
 */
package org.jw.jwlanguage.data.cache;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public interface DependentCache<K, T> extends ManagedCache<K, T> {

	public T get(K key, Callable<T> valueLoader) throws ExecutionException;

}
