/*
 * Holds the suspended state of the worker's doWork: the worker, a second worker reference and a
 * list saved across suspensions, plus the resume value and label. invokeSuspend stores the value
 * and re-enters doWork.
 */
package app.download;

import java.util.List;

import org.jw.jwlanguage.global.task.DownloadUninstalledLogosPicturesSceneImagesWorker;

/**
 * Suspended state of {@link DownloadUninstalledLogosPicturesSceneImagesWorker#doWork}.
 */
public final class UninstalledPicturesWorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final DownloadUninstalledLogosPicturesSceneImagesWorker worker;

    public DownloadUninstalledLogosPicturesSceneImagesWorker worker2;

    public List items;

    public Object result;

    public int label;

    public UninstalledPicturesWorkerContinuation(DownloadUninstalledLogosPicturesSceneImagesWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the label's top bit and keeps its low resume bits, so doWork resumes from this
        // object.
        this.label |= Integer.MIN_VALUE; // = 0x80000000 = -2147483648
        return worker.doWork(this);
    }
}
