/*
 * Describes the entries of a navigation drawer, each pairing a Screen with a translated label, an
 * icon resource and a sort position. The companion factories build seven fixed entries with
 * sortOrder 1 through 7, so sorting a list of them restores drawer order. None of them is a
 * heading, and none has an image file id. Labels are looked up through LanguageState when a
 * factory runs, so an item keeps that text until it is built again.
 */
package org.jw.jwlanguage.data.model.ui

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey

data class DrawerNavigationItem(
        val screen: Screen,
        val label: String,
        val sortOrder: Int,
        val imageResourceId: Int,
        val isHeading: Boolean,
        var imageFileId: String?) : Comparable<DrawerNavigationItem> {

    /**
     * Every item reports as tappable, headings included.
     */
    val isTappable: Boolean
        get() = true

    /**
     * Compares sortOrder alone, so two items with the same order compare as 0 even when their
     * other fields differ.
     */
    override fun compareTo(other: DrawerNavigationItem): Int {
        return this.sortOrder.compareTo(other.sortOrder)
    }

    /**
     * Lists each field as name=value, joined by a comma and a space, with the screen shown by its
     * constant name and a null imageFileId printed as null.
     */
    override fun toString(): String {
        val members = arrayOf(
                "screen=" + screen.name,
                "label=" + label,
                "sortOrder=" + sortOrder,
                "imageResourceId=" + imageResourceId,
                "isHeading=" + isHeading,
                "imageFileId=" + imageFileId)

        return members.joinToString()
    }

    companion object {

        /**
         * Home takes sortOrder 1 and so sorts first among the factory items.
         */
        fun createForHome(): DrawerNavigationItem {
            return DrawerNavigationItem(
                    Screen.HOME,
                    LanguageState.getTranslatedString(AppStringKey.COMMON_HOME),
                    sortOrder = 1,
                    imageResourceId = R.drawable.ic_home_black_24dp_54pct,
                    isHeading = false,
                    imageFileId = null)
        }

        fun createForCollections(): DrawerNavigationItem {
            return DrawerNavigationItem(
                    Screen.COLLECTIONS,
                    LanguageState.getTranslatedString(AppStringKey.COMMON_COLLECTIONS),
                    sortOrder = 2,
                    imageResourceId = R.drawable.ic_folder_special_black_24dp_54pct,
                    isHeading = false,
                    imageFileId = null)
        }

        fun createForWordsAndPhrases(): DrawerNavigationItem {
            return DrawerNavigationItem(
                    Screen.WORDS_AND_PHRASES,
                    LanguageState.getTranslatedString(AppStringKey.COMMON_WORDS_AND_PHRASES),
                    sortOrder = 3,
                    imageResourceId = R.drawable.ic_library_books_black_24dp_54pct,
                    isHeading = false,
                    imageFileId = null)
        }

        fun createForPictures(): DrawerNavigationItem {
            return DrawerNavigationItem(
                    Screen.PICTURES,
                    LanguageState.getTranslatedString(AppStringKey.COMMON_PICTURES),
                    sortOrder = 4,
                    imageResourceId = R.drawable.ic_collections_black_24px_54pct,
                    isHeading = false,
                    imageFileId = null)
        }

        /**
         * The grammar entry opens Screen.SENTENCES under the COMMON_GRAMMAR label.
         */
        fun createForGrammar(): DrawerNavigationItem {
            return DrawerNavigationItem(
                    Screen.SENTENCES,
                    LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR),
                    sortOrder = 5,
                    imageResourceId = R.drawable.ic_sentences_black_24px_54pct,
                    isHeading = false,
                    imageFileId = null)
        }

        fun createForSettings(): DrawerNavigationItem {
            return DrawerNavigationItem(
                    Screen.SETTINGS,
                    LanguageState.getTranslatedString(AppStringKey.COMMON_SETTINGS),
                    sortOrder = 6,
                    imageResourceId = R.drawable.ic_settings_black_24dp_54pct,
                    isHeading = false,
                    imageFileId = null)
        }

        /**
         * Help has the highest sortOrder, so it sorts last.
         */
        fun createForHelp(): DrawerNavigationItem {
            return DrawerNavigationItem(
                    Screen.HELP,
                    LanguageState.getTranslatedString(AppStringKey.COMMON_HELP),
                    sortOrder = 7,
                    imageResourceId = R.drawable.ic_help_black_24dp_54pct,
                    isHeading = false,
                    imageFileId = null)
        }
    }
}
