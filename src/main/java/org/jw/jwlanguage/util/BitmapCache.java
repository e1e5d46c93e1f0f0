/*
 * Decodes image files into Bitmaps and, when caching is enabled app-wide, keeps up to 100 of them
 * in a Guava LoadingCache. Entries expire after 120 minutes without access. Any cache miss or
 * failure falls back to decoding the file directly, with one retry after freeing memory if the
 * decode runs out of memory.
 */
package org.jw.jwlanguage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.CacheStats;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.ExecutionError;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.cache.DefaultCacheManager;
import org.jw.jwlanguage.cache.ManagedCache;

public class BitmapCache implements ManagedCache<BitmapKey, Bitmap> {

	public static BitmapCache getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private LoadingCache<BitmapKey, Bitmap> cache;

	private BitmapCache() {}

	/**
	 * Built lazily on first use, so clear() and stats() also create it if needed.
	 */
	private LoadingCache<BitmapKey, Bitmap> getCache() {
		if (cache == null) {
			cache =  CacheBuilder.newBuilder()
				.maximumSize(getMaximumCacheSize())
				.expireAfterAccess(120, TimeUnit.MINUTES)
				.recordStats()
				.build(
					new CacheLoader<BitmapKey, Bitmap>() {
						@Override
						public Bitmap load(BitmapKey key) {
							// BitmapFactory.decodeFile returns null for an unreadable file, and
							// Guava rejects a null load result with an exception. get() catches
							// that exception and decodes the file again directly.
							return getObjectNaturally(key);
						}
					});
		}

		return cache;
	}

	private int getMaximumCacheSize() {
		return 100;		// number of cached bitmaps
	}

	private Bitmap getObjectNaturally(BitmapKey key) {

		return BitmapFactory.decodeFile(key.getImageFileName());
	}

	@Override
	public Bitmap get(BitmapKey key) {

		Bitmap bitmap = null;

		if (DefaultCacheManager.getInstance().isCachingEnabled()) {
			try {
				bitmap = getCache().get(key);
			} catch (Exception | ExecutionError e) {
				JWLLogger.logException(e);
			}
		}

        // Reached when caching is off or the cache lookup failed. A bitmap decoded here is not put
        // into the cache.
        if (bitmap == null) {
            try {
                bitmap = getObjectNaturally(key);
            } catch (OutOfMemoryError e) {
                try {
                    AppUtils.freeMemory();
                    bitmap = getObjectNaturally(key);
                }
                catch (OutOfMemoryError ex) {
                    // After a second OutOfMemoryError, only the file name is logged and null is
                    // returned.
                    JWLLogger.logException(new RuntimeException("OutOfMemoryError for: " + key.getImageFileName()));
                }
            }
        }

		return bitmap;
	}

	@Override
	public void clear() {
		getCache().invalidateAll();
	}

	@Override
	public CacheStats stats() {
		return getCache().stats();
	}

	private static class SingletonHolder {
		public static final BitmapCache INSTANCE = new BitmapCache();
	}
}
