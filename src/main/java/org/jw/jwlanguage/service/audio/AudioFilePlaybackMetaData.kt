/*
 * Bundles an audio file with the playback settings used to decide whether it can be played or
 * streamed, or whether a disconnected message applies. The three companion factories fill these
 * settings from the app-setting and lookup repositories and from the current network state. They
 * differ in which audio speed they use and in whether the item counts as a challenge.
 * canPlayOrStreamAudio and canShowDisconnectedMessage combine the challenge flags, local
 * installation and connectivity read at call time.
 */
package org.jw.jwlanguage.service.audio

import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup
import org.jw.jwlanguage.data.repository.RepositoryFactory

data class AudioFilePlaybackMetaData(
    val audioFile: AudioFile,
    val primaryFile: Boolean = false,
    val showElementText: Boolean = false,
    val isChallengeItem: Boolean,
    val isChallengeAudioOn: Boolean,
    val hasStealthyInternet: Boolean,
    val audioSpeedLookup: AudioSpeedLookup,
    val audioServiceHandler: AudioServiceHandler? = null) {

    /**
     * Evaluated once at construction and used by canPlayOrStreamAudio, whereas
     * canShowDisconnectedMessage asks the audio file again, so the two can differ if installation
     * changes after the object is built.
     */
    val isAudioInstalled = audioFile.isAudioInstalled(primaryFile)

    fun canPlayOrStreamAudio() : Boolean {
        // A challenge item with challenge audio off is blocked outright, so even installed audio
        // yields false here.
        if (isChallengeItem && !isChallengeAudioOn) {
            return false
        }
        // A local copy suffices; without one, playback needs a live connection to stream.
        return isAudioInstalled || App.networkInfo.isConnected
    }

    fun canShowDisconnectedMessage() : Boolean {
        // Muted challenge items never show the disconnected message, since they would not play
        // anyway.
        if (isChallengeItem && !isChallengeAudioOn) {
            return false
        }
        // True only when there is neither a local copy nor a connection, mirroring the second
        // branch of canPlayOrStreamAudio.
        return !audioFile.isAudioInstalled(primaryFile) && !App.networkInfo.isConnected
    }

    companion object{

        /**
         * Uses the lesson speed setting; primaryFile keeps its default of false, so the target
         * audio file is the one checked.
         */
        fun createForChallengeItem(
            audioFile: AudioFile,
            audioServiceHandler: AudioServiceHandler? = null) : AudioFilePlaybackMetaData {

            val appSettingRepository = RepositoryFactory.appSettingRepository
            val lookupRepository = RepositoryFactory.lookupRepository

            // The stored setting value is used as a key into the speed map; an unknown value finds
            // no entry and gives null.
            val savedSpeed = lookupRepository.allAudioSpeedsByID[appSettingRepository.getAppSettingValue(AppSettingType.AUDIO_SPEED_LESSON)]
            // Falls back to the default speed when no saved speed matches.
            val audioSpeed = savedSpeed ?: lookupRepository.defaultAudioSpeed

            return AudioFilePlaybackMetaData(
                audioFile = audioFile,
                isChallengeItem = true,
                isChallengeAudioOn = appSettingRepository.isChallengeAudioOn,
                hasStealthyInternet = App.networkInfo.isConnected,
                audioSpeedLookup = audioSpeed,
                audioServiceHandler = audioServiceHandler
            )
        }

        /**
         *  Creates AudioFilePlayback data object for Global Audio Speed setting.
         *  @param audioFile The audioFile object
         *  @param primaryFile set to true if this a primary audio file, otherwise target.
         *  @param showElementText set to true if the text elements below the image should be shown,
         *  otherwise the elements without text should be used.
         */
        fun createForAudioSpeedGlobal(
            audioFile: AudioFile,
            primaryFile: Boolean,
            showElementText: Boolean = false,
            audioServiceHandler: AudioServiceHandler? = null) : AudioFilePlaybackMetaData {

            val appSettingRepository = RepositoryFactory.appSettingRepository
            val lookupRepository = RepositoryFactory.lookupRepository

            // Same lookup as the challenge factory, but keyed by the global speed setting.
            val savedSpeed = lookupRepository.allAudioSpeedsByID[appSettingRepository.getAppSettingValue(AppSettingType.AUDIO_SPEED_GLOBAL)]
            val audioSpeed = savedSpeed ?: lookupRepository.defaultAudioSpeed

            return AudioFilePlaybackMetaData(
                audioFile = audioFile,
                primaryFile = primaryFile,
                showElementText = showElementText,
                isChallengeItem = false,
                isChallengeAudioOn = appSettingRepository.isChallengeAudioOn,
                hasStealthyInternet = App.networkInfo.isConnected,
                audioSpeedLookup = audioSpeed,
                audioServiceHandler = audioServiceHandler
            )
        }

        /**
         * Takes the speed from the caller instead of a saved setting, and never shows element text
         * or marks the item as a challenge.
         */
        fun createForGaldaRa(
            audioFile: AudioFile,
            primaryFile: Boolean,
            audioSpeedLookup: AudioSpeedLookup,
            audioServiceHandler: AudioServiceHandler? = null) : AudioFilePlaybackMetaData {

            val appSettingRepository = RepositoryFactory.appSettingRepository

            return AudioFilePlaybackMetaData(
                audioFile = audioFile,
                primaryFile = primaryFile,
                showElementText = false,
                isChallengeItem = false,
                isChallengeAudioOn = appSettingRepository.isChallengeAudioOn,
                hasStealthyInternet = App.networkInfo.isConnected,
                audioSpeedLookup = audioSpeedLookup,
                audioServiceHandler = audioServiceHandler
            )
        }
    }
}
