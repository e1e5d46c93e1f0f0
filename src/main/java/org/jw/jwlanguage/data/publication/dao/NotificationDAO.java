/*
 * Declares reading every notification and deleting the notifications for a list of publication
 * IDs.
 */
package org.jw.jwlanguage.data.publication.dao;

import java.util.List;

import org.jw.jwlanguage.data.publication.impl.Notification;

public interface NotificationDAO {
    void deleteNotifications(List<String> publicationIDList);
    List<Notification> getNotifications();
}
