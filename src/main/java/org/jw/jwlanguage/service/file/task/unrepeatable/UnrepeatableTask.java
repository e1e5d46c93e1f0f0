/*
 * Contract a run-once task exposes: setting key, lock, prerequisites and timeout in seconds.
 */
package org.jw.jwlanguage.service.file.task.unrepeatable;

import java.util.concurrent.locks.ReentrantLock;

public interface UnrepeatableTask {

    String getAppSettingName();
    ReentrantLock getReentrantLock();
    boolean requiresManifest();
    boolean requiresUserDatabase();
    int getTimeoutSeconds();

}
