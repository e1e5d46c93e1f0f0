/*
 * Singleton that returns parsed SVGs for ElementPairView elements from a least-recently-used cache
 * sized 100, loading missing entries with LoadSvgFileTask. On first access it registers itself
 * with the content-update and low-memory mediators and subscribes to language-pair changes on the
 * io scheduler. Those events route to clearAllCaches; for content updates, only the
 * UPDATES_INSTALLED state does.
 */
package org.jw.jwlanguage.data.repository.impl

import com.caverock.androidsvg.SVG
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.data.cache.AbstractLruCache
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.SvgRepository
import org.jw.jwlanguage.listener.ContentUpdateListener
import org.jw.jwlanguage.listener.LowMemoryListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.task.content.LoadSvgFileTask
import timber.log.Timber

/**
 * Implementation of SvgRepository
 * Handles SVG loading and caching
 */
object DefaultSvgRepository : SvgRepository, ContentUpdateListener, LowMemoryListener {

    /**
     * Holds the language-pair subscription created in init.
     */
    private val disposables = CompositeDisposable()
    private val svgCache = InternalSvgCache

    /**
     * Runs once, when the object is first accessed, so the listener registration and subscription
     * happen only after some code first uses this repository.
     */
    init {
        MessageMediatorFactory.forContentUpdateListeners().registerListener(this)
        MessageMediatorFactory.forLowMemoryListeners().registerListener(this)

        disposables.add(
            LanguageState.observeLanguagePairChanges()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { clearAllCaches() })
    }

    /**
     * A null element returns null without touching the cache. Otherwise lazyGet supplies the SVG
     * for that element.
     */
    override fun getSVG(element: ElementPairView?): SVG? =
        element?.let { svgCache.lazyGet(it) }

    override fun onTrimMemory(level: Int) = clearAllCaches()

    override fun onContentUpdateStateChanged(
        oldContentUpdateState: ContentUpdateState?,
        newContentUpdateState: ContentUpdateState?
    ) {
        // Other state transitions are ignored.
        if (newContentUpdateState == ContentUpdateState.UPDATES_INSTALLED) {
            clearAllCaches()
        }
    }

    override fun onContentVersionChanged(previousContentVersion: String?, newContentVersion: String?) {}

    private fun clearAllCaches() = Unit

    /**
     * loadValue catches any Exception from the load task, logs it and returns null, so a failed
     * load reaches getSVG as null instead of an exception.
     */
    private object InternalSvgCache : AbstractLruCache<ElementPairView, SVG>(100) {
        override fun loadValue(key: ElementPairView): SVG? =
            try {
                LoadSvgFileTask.create(key, true).call()
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
    }
}
