/*
 * Builds and shows a popup menu for an installed target language, offering to download the
 * remaining content or delete the installed content. On an IO thread it reads the language sizes
 * and builds the localized labels, packing them into a private holder. On the main thread the
 * holder is destructured to build the menu. Each item is visible only when its size is above zero.
 * A click hands off to the download-all or uninstall task.
 */
package org.jw.jwlanguage.task.ui

import android.widget.ImageView
import android.widget.PopupMenu
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.R
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.LanguageContentSize
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.AppUtils

class ShowInstalledLanguageOptionsUiTask {
    /**
     * The subscriber destructures this by position, so the field order must match there. The last
     * two fields are both Strings, so reordering them would silently swap the labels.
     */
    private data class LanguageContentMetaData(val primaryLanguageCode: String,
                                       val targetLanguageCode: String,
                                       val languageContentSize: LanguageContentSize,
                                       val downloadAllLocalizedString: String,
                                       val deleteAllLocalizedString: String)

    companion object {
        fun execute(targetLanguageCode: String, languageIconInstalledImageView: ImageView, analyticsService: JWLAnalyticsService) {
            val showInstalledLanguageMenu = Single.fromCallable {
                val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
                val languageContentSize = RepositoryFactory.languageRepository.getLanguageContentSize(targetLanguageCode)
                // Each label is the translated action plus the translated MB format with {0}
                // replaced. For example, with a format of "{0} MB" and an available size of 12,
                // the download label ends in "(12 MB)".
                LanguageContentMetaData(primaryLanguageCode,
                    targetLanguageCode,
                    languageContentSize,
                    LanguageState.getTranslatedString(AppStringKey.COMMON_DOWNLOAD_ALL) + " (" + LanguageState.getTranslatedString(AppStringKey.COMMON_MB_FORMATTED).replace("{0}", languageContentSize.availableSizeMBsPracticalValue.toString()) + ")",
                    LanguageState.getTranslatedString(AppStringKey.COMMON_DELETE_ALL) + " (" + LanguageState.getTranslatedString(AppStringKey.COMMON_MB_FORMATTED).replace("{0}", languageContentSize.installedSizeMBsPracticalValue.toString()) + ")")
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (primaryLanguageCode, targetLanguageCode, languageContentSize, downloadAllLocalizedString, deleteAllLocalizedString) ->
                    val language_menu = PopupMenu(languageIconInstalledImageView.context, languageIconInstalledImageView)
                    // Returns true only for the two known item ids, marking the click as handled.
                    // Any other id falls through to false.
                    language_menu.setOnMenuItemClickListener { item ->
                        if (item.itemId == R.id.language_menu_action_download_all) {
                            // Reads the primary language code again at click time, rather than
                            // using the one captured in the holder.
                            DownloadAllContentUiTask.execute(LanguageState.getPrimaryLanguageCode(), targetLanguageCode)
                            analyticsService.record(analyticsService.createEventForDownloadAll())
                            return@setOnMenuItemClickListener true
                        } else if (item.itemId == R.id.language_menu_action_delete_all) {
                            UninstallLanguageUiTask.execute(languageIconInstalledImageView.context, targetLanguageCode)
                            return@setOnMenuItemClickListener true
                        }
                        false
                    }
                    // Inflation must come before findItem. Without the menu resource, findItem
                    // returns null and the property assignments below would fail.
                    language_menu.inflate(R.menu.language_menu)
                    val menuItemDownloadAll = language_menu.menu.findItem(R.id.language_menu_action_download_all)
                    menuItemDownloadAll.icon = AppUtils.getDrawable(languageIconInstalledImageView.context, R.drawable.ic_cloud_download_black_24dp_54pct)
                    menuItemDownloadAll.title = downloadAllLocalizedString
                    // Hidden when nothing is left to download, for example when the available size
                    // is 0.
                    menuItemDownloadAll.isVisible = languageContentSize.availableSizeMBsPracticalValue>0
                    val menuItemDeleteAll = language_menu.menu.findItem(R.id.language_menu_action_delete_all)
                    menuItemDeleteAll.icon = AppUtils.getDrawable(languageIconInstalledImageView.context, R.drawable.ic_delete_black_24dp_54pct)
                    menuItemDeleteAll.title = deleteAllLocalizedString
                    // Hidden when nothing is installed, so there is nothing to delete.
                    menuItemDeleteAll.isVisible = languageContentSize.installedSizeMBsPracticalValue>0
                    AppUtils.forcePopupMenuToShowIcons(language_menu)
                    language_menu.show()
                }
            // The subscription is handed to the current activity.
            AppUtils.addDisposableToCurrentActivity(showInstalledLanguageMenu)
        }
    }
}
