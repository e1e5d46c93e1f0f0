package events

import app.downloads2.ActivityMode

/**
 * Receives what the event bus posts: the learning activity the user picked in the category dialog.
 */
interface EventListener {
    fun onActivityModeChanged(activityMode: ActivityMode)
}
