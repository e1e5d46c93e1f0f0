package events;

import app.downloads2.ActivityMode;

/**
 * Receives the activity mode that listeners.EventBus passes on to each registered listener.
 */
public interface EventListener {
    void onActivityModeChanged(ActivityMode activityMode);
}
