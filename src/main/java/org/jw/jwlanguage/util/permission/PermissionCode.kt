package org.jw.jwlanguage.util.permission

import android.Manifest

import org.jw.jwlanguage.data.model.user.UserPreference

/**
 * Provides a mapping from permission code in the manifest to the preference key for tracking
 * when we've asked the preference
 *
 */
enum class PermissionCode(val manifestCode: String,
                          /**
                             * Number of app launches we need to reach before we can show the permissions dialog (or
                             *  less than zero if there is no threshold)
                             *  Note: This is not in alphabetical order, as ordinal is used for equality in certain cases
                             *  To change the ordering, create a new permission and phase out the old one.
                             */
                           val dialogThreshold: Int,
                          /**
                            Returns preference in User Preferences that will store the information that we've already
                          seen this
                            */
                           val userPreference: UserPreference) {

    /**
     * The ordinal is the request code in PermissionUtil.requestPermissionFromUser, so adding
     * entries above this one or reordering them changes the codes. A threshold of -1 means there
     * is no launch threshold.
     */
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION, -1,
            UserPreference.PERMISSION_ASKED_COARSE_LOCATION)
}
