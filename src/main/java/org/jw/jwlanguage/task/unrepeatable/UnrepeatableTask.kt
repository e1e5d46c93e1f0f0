/*
 * Declares what every unrepeatable task supplies: a tracking user preference and a lock. By
 * default the timeout is zero and both a manifest and the user database are required.
 */
package org.jw.jwlanguage.task.unrepeatable

import java.util.concurrent.locks.ReentrantLock

import org.jw.jwlanguage.data.model.user.UserPreference

interface UnrepeatableTask {

    fun getTimeoutInSeconds(): Int =
        0

    fun requiresManifest(): Boolean = true

    fun requiresUserDatabase(): Boolean = true

    val userPreference: UserPreference

    val reentrantLock: ReentrantLock
}
