/*
 * Holds the video's source, analytics id, playback position and paused flag.
 */
package org.jw.jwlanguage.activity.video

import android.net.Uri
import androidx.lifecycle.ViewModel

class VideoActivityViewModel(
    val videoUri: Uri,
    val analyticsVideoId: String
) : ViewModel() {
    var videoPosition: Int = 0
    var videoIsPaused = false
}
