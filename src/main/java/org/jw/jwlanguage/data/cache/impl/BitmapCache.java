/*
 * Holds decoded bitmaps for up to 5 minutes. The caller passes the loader with each lookup, so the
 * cache itself never knows how to decode an image.
 */
package org.jw.jwlanguage.data.cache.impl;

import android.graphics.Bitmap;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.cache.BitmapKey;

class BitmapCache extends AbstractDependentCache<BitmapKey, Bitmap> {

	private Cache<BitmapKey, Bitmap> cache;


	@Override
	public Cache<BitmapKey, Bitmap> getCache() {
		if (cache == null) {
			// A plain Guava cache with no built-in loader, capped at 100 bitmaps. Without
			// softValues, bitmaps stay strongly held until evicted by size or expiry.
			cache = CacheBuilder
				.newBuilder()
				.maximumSize(getMaximumCacheSize())
				.expireAfterWrite(5, TimeUnit.MINUTES)
				.build();
		}

		return cache;
	}


	@Override
	public int getMaximumCacheSize() {
		return 100;
	}


	@Override
	public Bitmap get(final BitmapKey key, final Callable<Bitmap> bitmapLoader)
		throws ExecutionException {

		// On a miss Guava runs bitmapLoader once and stores the result. A checked exception from
		// the loader reaches the caller wrapped in ExecutionException.
		return getCache().get(key, bitmapLoader);
	}


}
