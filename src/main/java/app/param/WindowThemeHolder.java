/*
 * UiHelpers subclass that gives each instance its own CrudType held in windowState.
 */
package app.param;

import app.ui3.UiHelpers;

public final class WindowThemeHolder extends UiHelpers {
    public final CrudType windowState = new CrudType();
}
