package events

import app.downloads2.ActivityMode

/**
 * Receives the activity mode the user picked; listeners.EventBus (EventBusHolder.bus) fans it out
 * to every registered listener.
 */
interface EventListener {
    fun onActivityModeChanged(activityMode: ActivityMode)
}
