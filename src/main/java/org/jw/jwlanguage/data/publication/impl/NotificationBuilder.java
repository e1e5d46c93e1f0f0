/*
 * Fluent builder that creates one Notification up front; withLanguageCode sets its code and create
 * returns that same instance. The code stays null until withLanguageCode is called.
 */
package org.jw.jwlanguage.data.publication.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NotificationBuilder {
    //region Fields
    private Notification notification = null;
    //endregion

    // region Construction
    private NotificationBuilder() {
        notification = new Notification();
    }

    @NonNull
    public static NotificationBuilder createNewNotification() {
        return new NotificationBuilder();
    }

    @NonNull
    public Notification create() {
        return notification;
    }

    @NonNull
    public NotificationBuilder withLanguageCode(@Nullable String languageCode) {
        // The value goes to the setter unchecked, even though the parameter is marked @Nullable.
        notification.setLanguageCode(languageCode);
        return this;
    }
    // endregion
}
