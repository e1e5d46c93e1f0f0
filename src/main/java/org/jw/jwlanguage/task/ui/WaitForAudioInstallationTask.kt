/*
 * Polls once per second until the deck's audio is installed, the network is disconnected, or the
 * wait limit is passed, and then returns the result of the last installed check.
 */
package org.jw.jwlanguage.task.ui

import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.AppUtils

/**
 * Checks if the deck's audio is installed and waits if it isn't
 */
class WaitForAudioInstallationTask(val deckId: Int, private val checkForPrimaryLanguageAudio: Boolean = false, private val maxWaitTimeSeconds: Int = 5) {
    private var audioInstalled = false

    private fun keepWaitingForAudioToBeInstalled(): Boolean {
        return !isAudioInstalled() && App.getNetworkInfo().isConnected
    }

    private fun isAudioInstalled(): Boolean {
        audioInstalled = RepositoryFactory.deckRepository.hasAllAudioInstalled(deckId, checkForPrimaryLanguageAudio, true)
        return audioInstalled
    }

    fun execute(): Boolean {
        var waitCount = 0
        // The installed check runs before the count test, so audioInstalled is refreshed on every
        // pass. With the default limit of 5, waitCount runs from 0 to 5, giving up to six
        // one-second waits.
        while (this.keepWaitingForAudioToBeInstalled() && waitCount <= maxWaitTimeSeconds) {
            AppUtils.wait(1000);
            waitCount++;
        }
        return audioInstalled
    }
}
