/*
 * Shows short messages in Snackbars, translating AppStringKey values through LanguageState before
 * display. Overloads without an anchor view look up the main activity's top coordinator layout on
 * each call and do nothing when there is no main activity or that view is missing. The public
 * overloads show nothing for null text, and they all end in either Snackbar.make or the private
 * overload, which adds the optional action, tint and callback.
 */
package org.jw.jwlanguage.util

import android.view.View
import android.widget.TextView

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import org.jw.jwlanguage.App
import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.view.Conductor

object SnackbarUtil {
    /**
     * A plain static field for Java callers; being a var, it can be reassigned.
     */
    @JvmField
    var SNACKBAR_VIEW_ID_TEXT = R.id.snackbar_text
    private val SNACKBAR_VIEW_ID_ACTION = R.id.snackbar_action
    /**
     * Evaluated on each access, so it follows whichever activity App.currentMainActivity holds at
     * that moment.
     */
    private val snackbarViewOfMainActivity: View?
        get() = App.currentMainActivity?.findViewById(R.id.top_coordinator_layout)

    @JvmStatic
    fun showSnackbarNoInternet() {
        snackbarViewOfMainActivity?.let { showSnackbarNoInternet(it) }
    }

    @JvmStatic
    fun showSnackbarNoInternet(snackbarAnchorView: View) {
        showSnackbar(snackbarAnchorView, LanguageState.getTranslatedString(AppStringKey.NO_INTERNET),
                Snackbar.LENGTH_LONG)
    }

    @JvmStatic
    fun showSnackbarConnectForAudio() {
        snackbarViewOfMainActivity?.let { showSnackbarConnectForAudio(it) }
    }

    @JvmStatic
    fun showSnackbarConnectForAudio(snackbarAnchorView: View) {
        showSnackbar(snackbarAnchorView,
                LanguageState.getTranslatedString(AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE), Snackbar.LENGTH_LONG)
    }

    @JvmStatic
    fun showSnackbarForCellularDataSettings() {
        snackbarViewOfMainActivity?.let { showSnackbarForCellularDataSettings(it) }
    }

    @JvmStatic
    fun showSnackbarForCellularDataSettings(snackbarAnchorView: View) {
        // The only message with an action: tapping Settings calls Conductor.showSettings, and it
        // uses the app's extra-long duration constant instead of a Snackbar length.
        showSnackbar(snackbarAnchorView,
                LanguageState.getTranslatedString(AppStringKey.DOWNLOAD_OVER_CELLULAR_SETTINGS_MESSAGE),
                LanguageState.getTranslatedString(AppStringKey.COMMON_SETTINGS), View.OnClickListener { Conductor.showSettings() },
                Constants.SNACKBAR_LENGTH_EXTRA_LONG, null)
    }

    @JvmStatic
    fun showSnackbar(text: AppStringKey?, duration: Int) {
        snackbarViewOfMainActivity?.let { showSnackbar(it, text, duration) }
    }

    @JvmStatic
    fun showSnackbar(snackbarAnchorView: View, text: AppStringKey?, duration: Int) {
        if (text != null) {
            showSnackbar(snackbarAnchorView, LanguageState.getTranslatedString(text), duration)
        }
    }

    @JvmStatic
    fun showSnackbar(text: String?, duration: Int) {
        snackbarViewOfMainActivity?.let { showSnackbar(it, text, duration) }
    }

    @JvmStatic
    fun showSnackbar(snackbarAnchorView: View, text: String?, duration: Int) {
        if (text != null) {
            Snackbar.make(snackbarAnchorView, text, duration).show()
        }
    }

    fun showSnackbar(snackbarAnchorView: View, text: AppStringKey?, duration: Int,
                     callback: BaseTransientBottomBar.BaseCallback<Snackbar>?) {
        if (text != null) {
            showSnackbar(snackbarAnchorView, LanguageState.getTranslatedString(text), null, null, duration, callback)
        }
    }

    private fun showSnackbar(snackbarAnchorView: View, text: String?, actionText: String?,
                             actionListener: View.OnClickListener?, duration: Int, callback: BaseTransientBottomBar.BaseCallback<Snackbar>?) {
        // Callers must pass non-null text, because text!! throws otherwise.
        val snackbar = Snackbar.make(snackbarAnchorView, text!!, duration)
        // The callback is added before show so that it also receives the shown event.
        callback?.also { snackbar.addCallback(it) }

        // The action appears only with non-blank text and a listener; for example, an actionText
        // of "  " adds no button.
        if (actionText != null && !actionText.isBlank() && actionListener != null) {
            snackbar.setAction(actionText, actionListener)
            // The tint is applied only if the action view is found by its ID; otherwise the
            // default colour stays.
            val actionView = snackbar.view.findViewById<TextView>(SNACKBAR_VIEW_ID_ACTION)
            if (actionView != null) {
                actionView.setTextColor(AppUtils.getColor(snackbar.view.context, R.color.green_accent))
            }
        }

        snackbar.show()
    }
}
