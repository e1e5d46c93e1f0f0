package org.jw.jwlanguage.data.repository.impl

import android.graphics.Bitmap

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.comparisons.compareValuesBy

import org.jw.jwlanguage.data.cache.AbstractLruCache
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.BitmapRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.ContentUpdateListener
import org.jw.jwlanguage.listener.LowMemoryListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.task.content.CreateScaledBitmapTask

/**
 * Registers itself with the content update, low memory and language pair sources in init, on first
 * access.
 */
object DefaultBitmapRepository : BitmapRepository, ContentUpdateListener, LowMemoryListener {
    private val disposables = CompositeDisposable()
    private val bitmapCache = InternalBitmapCache

    /**
     * Lazily loads scaled [Bitmap] instances into an LRU cache instead of loading them all up
     * front.
     *
     * @param imageFileId the image file id to lazy load
     * @param width desired image width
     * @param height desired image height
     *
     * @return the scaled [Bitmap] or null if the file is not installed, the file ID does not
     * exist or the bitmap could not be created
     */
    override fun getBitmap(imageFileId: String?, width: Int, height: Int): Bitmap? {
        // do not scale the bitmap if the image does not exist
        val imageFile = RepositoryFactory.cmsFileRepository.getImageFile(imageFileId)
        // Missing or uninstalled files return null before the cache is touched, so they take no
        // cache slot.
        if (imageFile == null || !imageFile.isInstalledInProd()) {
            return null
        }
        try {
            // The size is part of the key, so one file requested at 100x100 and at 200x200 takes
            // two entries.
            val cacheKey = InternalBitmapCacheKey(imageFileId!!, width, height)
            return bitmapCache.lazyGet(cacheKey)
        } catch (e: Exception) {
            // Any failure while loading or scaling reaches the caller as null, never as an
            // exception.
            return null
        }
    }

    override fun onTrimMemory(level: Int) {
        clearAllCaches()
    }

    override fun onContentVersionChanged(
        previousContentVersion: String?,
        newContentVersion: String?
    ) {
    }

    override fun onContentUpdateStateChanged(
        oldState: ContentUpdateState?,
        newState: ContentUpdateState
    ) {
        // Only an installed update clears the caches; other state changes leave them as they are.
        if (newState == ContentUpdateState.UPDATES_INSTALLED) {
            clearAllCaches()
        }
    }

    private fun clearAllCaches() {
    }

    /**
     * As a data class, equality and hashing use all three fields; compareTo orders by id, then
     * width, then height.
     */
    private data class InternalBitmapCacheKey(
        val imageFileId: String,
        val width: Int,
        val height: Int
    ) : Comparable<InternalBitmapCacheKey> {
        override fun compareTo(other: InternalBitmapCacheKey): Int {
            return compareValuesBy(this, other, { it.imageFileId }, { it.width }, { it.height })
        }
    }

    private object InternalBitmapCache : AbstractLruCache<InternalBitmapCacheKey, Bitmap>(150) {
        /**
         * Builds the scaled bitmap for a key, looking the image file up again by its id.
         */
        override fun loadValue(key: InternalBitmapCacheKey): Bitmap {
            val imageFileId = key.imageFileId
            val width = key.width
            val height = key.height
            return CreateScaledBitmapTask
                .create(RepositoryFactory.cmsFileRepository.getImageFile(imageFileId), width, height)
                .call()
        }
    }

    init {
        MessageMediatorFactory.forContentUpdateListeners().registerListener(this)
        MessageMediatorFactory.forLowMemoryListeners().registerListener(this)
        // The subscription runs on the io scheduler, so clearing after a language pair change
        // happens off the caller's thread.
        disposables.add(
            LanguageState.observeLanguagePairChanges()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    clearAllCaches()
                }
        )
    }
}
