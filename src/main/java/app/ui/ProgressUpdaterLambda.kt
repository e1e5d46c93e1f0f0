package app.ui

import app.content3.ContentManager
import org.jw.jwlanguage.global.task.InstallVideoWorker
import org.jw.jwlanguage.global.task.toContentKey

/**
 * The progress callback of a video download that [worker] installs (the app's lambda of the
 * R8-merged ComposeLambda4, its body 26; [kind] is that body's number): invoke(_, percent) records
 * the video's progress on the content manager, which syncs the key's state in the background.
 * A worker without a content key, or a key whose video is not available, records nothing.
 */
class ProgressUpdaterLambda(private val kind: Int, private val worker: InstallVideoWorker) : (Any?, Any?) -> Unit {
    override fun invoke(downloaded: Any?, progress: Any?) {
        val contentKey = worker.inputData.toContentKey() ?: return
        val contentManager = InstallVideoWorker.videoDaoKey.value as ContentManager
        contentManager.setDownloadProgress(contentKey, (progress as Number).toInt())
    }
}
