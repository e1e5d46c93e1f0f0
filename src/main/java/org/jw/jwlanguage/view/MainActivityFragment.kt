/*
 * Base class for fragments in the main activity's top container. It restores document and deck
 * identifiers from its arguments or saved state and writes them back on save. On each resume it
 * syncs the main activity's search view, toolbar elevation and up navigation. Open hooks with
 * empty bodies or fixed answers let subclasses opt into drawer, learning-activity and overflow
 * menu behavior.
 */
package org.jw.jwlanguage.view

import android.os.Bundle
import android.view.View

import org.jw.jwlanguage.activity.MainActivity
import org.jw.jwlanguage.view.presenter.PresenterType

abstract class MainActivityFragment : BaseFragment() {

    protected val mainActivity: MainActivity?
        get() = activity as? MainActivity

    var documentId: String? = null
        /**
         * Only subclasses may set these, normally from unpackBundle.
         */
        protected set

    var isPictureDocument: Boolean = false
        protected set

    var deckId: Int = 0
        protected set

    var isPictureDeck: Boolean = false
        protected set

    override fun onResume() {
        super.onResume()

        // Runs only when the hosting activity is a MainActivity.
        mainActivity?.run {
            // Checks the fragment now in the container through Conductor, not this instance, and
            // closes search unless that is the search presenter.
            if (!Conductor.isCurrentPresenterOfMainActivity(PresenterType.SEARCH)) {
                closeSearchView()
            }

            toggleToolbarElevation(showToolbarElevation())
            setUpNavigationEnabled(supportsUpNavigation())
        }
    }

    override fun unpackBundle(savedInstanceState: Bundle?) {
        super.unpackBundle(savedInstanceState)

        val state = getArgumentsOrSavedInstanceState(savedInstanceState)
        // A null or empty state leaves the defaults null, false and 0; missing keys in a non-empty
        // bundle read as the same defaults.
        if (state != null && !state.isEmpty) {
            documentId = state.getString(BundleKey.DOCUMENT_ID.name)
            isPictureDocument = state.getBoolean(BundleKey.PICTURE_DOCUMENT.name)
            deckId = state.getInt(BundleKey.DECK_ID.name)
            isPictureDeck = state.getBoolean(BundleKey.PICTURE_DECK.name)
        }
    }

    override fun packBundle(outState: Bundle?) {
        super.packBundle(outState)

        // Writes the same four keys unpackBundle reads, so the values survive recreation.
        outState?.putString(BundleKey.DOCUMENT_ID.name, documentId)
        outState?.putBoolean(BundleKey.PICTURE_DOCUMENT.name, isPictureDocument)
        outState?.putInt(BundleKey.DECK_ID.name, deckId)
        outState?.putBoolean(BundleKey.PICTURE_DECK.name, isPictureDeck)
    }

    open fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
    open fun onStartLearningActivityClicked() {}
    open fun onSelectModeClicked() {}

    open fun showOverflowLearningActivities() = false
    open fun showOverflowDeckItems() = false
    open fun showOverflowSelectionMode() = false
    /**
     * Download-all is the only overflow item shown by default.
     */
    open fun showOverflowDownloadAll() = true
}
