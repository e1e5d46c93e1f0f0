/*
 * Runs an ImageLoadCoroutine block on the Default dispatcher and suspends the caller until the
 * block finishes, then returns its result. Before switching, it forces ElementItem's audio service
 * lazy, which throws if the service resolves to null.
 */
package app.downloads2;

import app.core.LazyHolder;

import app.content2.LessonElement;

import app.downloads.LocalizedStringDictionary;

import app.audio.AudioServiceState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DocumentDownloadStarter {
    public static Object startDownload(DocumentDownloadStarter documentDownloadStarter, LessonElement lessonElement, LocalizedStringDictionary localizedStringDictionary, boolean firstOption, boolean secondOption, boolean thirdOption, boolean fourthOption, boolean fifthOption, ContinuationImpl continuation) {
        AudioServiceState audioServiceState = AudioServiceState.STOPPED;
        documentDownloadStarter.getClass();
        ((LazyHolder) ((kotlin.Lazy) ElementItem.audioService).getValue()).getClass();
        // The five flags reach the block in the order third, first, second, fifth, fourth,
        // followed by a STOPPED audio state.
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getDefault(), new ImageLoadCoroutine(null, lessonElement, localizedStringDictionary, thirdOption, firstOption, secondOption, fifthOption, fourthOption, audioServiceState, null), continuation);
    }
}
