/*
 * Installs one audio file of an element pair on demand and then plays it. A background Single
 * looks up the CMS file for the primary or target side, runs the install task on it, marks that
 * side's status as installed on the view, and yields whether installation succeeded. Only a true
 * result goes on to build playback metadata and hand it to the audio service controller. The
 * subscription is registered with the current activity through AppUtils.
 */
package org.jw.jwlanguage.task.ui

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData
import org.jw.jwlanguage.service.audio.AudioServiceHandler
import org.jw.jwlanguage.task.content.InstallFilesControllerTask
import org.jw.jwlanguage.task.content.InstallFilesControllerTaskConfig
import org.jw.jwlanguage.util.AppUtils
import timber.log.Timber

class StreamAudioUiTask {
    companion object {
        @JvmStatic
        fun execute(elementPairView: ElementPairView, primaryFile: Boolean, audioServiceHandler: AudioServiceHandler?) {
            AppUtils.addDisposableToCurrentActivity(
                Single.fromCallable {
                    var isInstalled = false
                    try {
                        val cmsFile = RepositoryFactory.cmsFileRepository.getCmsFile(if (primaryFile) elementPairView.primaryAudioFileCmsFileId else elementPairView.targetAudioFileCmsFileId)
                        if (cmsFile == null) {
                            return@fromCallable false
                        }

                        // The status is updated before the map step builds playback metadata from
                        // this same view object.
                        isInstalled = InstallFilesControllerTask(InstallFilesControllerTaskConfig(listOf(cmsFile))).call()
                        if (isInstalled) {
                            if (primaryFile) {
                                elementPairView.primaryAudioFileStatus = FileStatus.INSTALLED.naturalKey
                            } else {
                                elementPairView.targetAudioFileStatus = FileStatus.INSTALLED.naturalKey
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    isInstalled
                }.onErrorReturnItem(false)
                        .filter { isInstalled -> isInstalled }
                        .map { AudioFilePlaybackMetaData.createForAudioSpeedGlobal(elementPairView, primaryFile, false, audioServiceHandler) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe { playbackMetaData -> App.getAudioServiceController()?.playOrStreamPhrase(playbackMetaData) }
            )
        }
    }
}
