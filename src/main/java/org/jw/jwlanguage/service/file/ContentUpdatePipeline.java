/*
 * Static accessors that keep the content version and the content-update state in app settings,
 * reading them back on every call.
 */
package org.jw.jwlanguage.service.file;

import org.jw.jwlanguage.App;

public class ContentUpdatePipeline
{
    private static final String CONTENT_VERSION_KEY = "contentVersion";
    private static final String CONTENT_UPDATE_STATE_KEY = "contentUpdateState";

    public static int getContentVersion()
    {
        // The value -1 means that no version has been saved yet.
        return App.getSetting(CONTENT_VERSION_KEY, -1);
    }

    public static void setContentVersion(int contentVersion)
    {
        App.saveSetting(CONTENT_VERSION_KEY, contentVersion);
    }

    public static ContentUpdateState getCurrentState()
    {
        final String state = App.getSetting(CONTENT_UPDATE_STATE_KEY, ContentUpdateState.IDLE.name());
        // The state is stored by constant name, so a saved string that matches no constant makes
        // valueOf throw IllegalArgumentException.
        return ContentUpdateState.valueOf(state);
    }

    public static void setCurrentState(ContentUpdateState newState)
    {
        // Passing null resets the stored state to IDLE.
        newState = newState == null ? ContentUpdateState.IDLE : newState;

        App.saveSetting(CONTENT_UPDATE_STATE_KEY, newState.name());
    }

    public static boolean isIdle()
    {
        return getCurrentState() == ContentUpdateState.IDLE;
    }

    public static boolean isCurrentState(ContentUpdateState contentUpdateState)
    {
        return contentUpdateState != null && contentUpdateState == getCurrentState();
    }

}
