/*
 * Declares a fixed set of help overlays, each bundling a user preference, a video file name, its
 * size and string keys for its texts. Nullable description, caption and button keys let an overlay
 * leave out that text.
 */
package org.jw.jwlanguage.data.model.ui

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.database.publication.table.AppStringKey
import org.jw.jwlanguage.data.model.user.UserPreference

/**
 * videoWidth and videoHeight receive R.dimen resource ids, not pixel sizes, so they must be
 * resolved through resources before use.
 */
enum class HelpOverlay(
    val userPreference: UserPreference,
    val videoFileName: String,
    val videoWidth: Int,
    val videoHeight: Int,
    val titleText: AppStringKey,
    val descriptionText: AppStringKey?,
    val captionText: AppStringKey?,
    val buttonText: AppStringKey?
) {
    /**
     * Has no description key, so it shows only a header, a caption and a button.
     */
    ONBOARDING(
        UserPreference.ONBOARDING_HELP_VIEWED,
        "onboarding.mp4",
        R.dimen.help_video_width,
        R.dimen.help_video_height,
        AppStringKey.ONBOARDING_HELP_HEADER,
        null,
        AppStringKey.ONBOARDING_HELP_CAPTION,
        AppStringKey.COMMON_GOT_IT),
    COLLECTIONS(
        UserPreference.COLLECTIONS_HELP_VIEWED,
        "collections_empty.mp4",
        R.dimen.help_video_width,
        R.dimen.help_video_height,
        AppStringKey.COLLECTIONS_HELP_HEADER,
        AppStringKey.COLLECTIONS_HELP_DESCRIPTION,
        AppStringKey.COLLECTIONS_HELP_CAPTION,
        AppStringKey.COMMON_GOT_IT),
    /**
     * Passes null for buttonText, unlike the other two overlays, which both use COMMON_GOT_IT.
     */
    DOWNLOADS(
        UserPreference.DOWNLOAD_HELP_VIEWED,
        "downloaded_empty.mp4",
        R.dimen.help_video_width,
        R.dimen.help_video_height,
        AppStringKey.DOCUMENTS_EMPTY_HELP_HEADER,
        AppStringKey.DOCUMENTS_EMPTY_HELP,
        AppStringKey.DOCUMENTS_EMPTY_HELP_CAPTION,
        null)
}
