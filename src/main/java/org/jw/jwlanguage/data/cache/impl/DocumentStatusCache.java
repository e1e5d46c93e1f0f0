/*
 * Caches the FileStatus of a document in a language pair, read off the DocumentPairView that the
 * DAO returns. Entries live five minutes rather than one, and the cache holds up to 100. get
 * consults the lazily built cache when caching is enabled and falls back to getObjectNaturally
 * otherwise.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.DocumentPairKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.util.JWLLogger;

class DocumentStatusCache extends AbstractLazyCache<DocumentPairKey, FileStatus> {
	private LoadingCache<DocumentPairKey, FileStatus> cache;

	@Override
	public LoadingCache<DocumentPairKey, FileStatus> getCache() {
		if (cache == null) {
			// 5*60 seconds gives a five-minute lifetime, so a status change can take up to that
			// long to show through cached reads.
			cache = CacheBuilder.newBuilder()
					.maximumSize(getMaximumCacheSize())
					.expireAfterWrite(5*60, TimeUnit.SECONDS )
					.softValues()
					.build(new CacheLoader<DocumentPairKey, FileStatus>() {
						@Override
						public FileStatus load(DocumentPairKey key) {
							return getObjectNaturally(key);
						}
					});
		}
		return cache;
	}

	@Override
	public int getMaximumCacheSize() {
		return 100;
	}

	@Override
	public FileStatus get(DocumentPairKey key) {
		FileStatus documentStatus = null;
		if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
			try {
				documentStatus = getCache().get(key);
			}
			catch (Exception ex) {
				JWLLogger.logException(ex);
			}
		}

		// A missing pair never yields null here, because getObjectNaturally maps it to AVAILABLE.
		// This fallback runs only when caching is off, the loader threw, or the view's own status
		// was null.
		if (documentStatus == null) {
			documentStatus = getObjectNaturally(key);
		}
		return documentStatus;
	}

	@Override
	public FileStatus getObjectNaturally(DocumentPairKey key) {
		DocumentPairView documentPairView = PublicationDaoFactory.getDocumentPairViewDAO(null, true).getDocumentPair(key.getDocumentId(), key.getPrimaryLanguageCode(), key.getTargetLanguageCode());
		// A pair the DAO does not find is reported as AVAILABLE instead of null, which also keeps
		// Guava from rejecting the load.
		return documentPairView != null ? documentPairView.getStatus() : FileStatus.AVAILABLE;
	}
}
