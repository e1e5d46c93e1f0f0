/*
 * Holds the suspended state of InstallDocumentWorker.doWork: the worker, saved values and the
 * resume value. invokeSuspend records the value, marks the label and re-enters doWork with this
 * object.
 */
package app.download;

import app.job.JobOutcome;

import org.jw.jwlanguage.global.task.InstallDocumentWorker;

/**
 * Suspended state of {@link InstallDocumentWorker#doWork}.
 */
public final class InstallDocumentWorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final InstallDocumentWorker worker;

    public Object input;

    public JobOutcome installer;

    public Object result;

    public int label;

    public InstallDocumentWorkerContinuation(InstallDocumentWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit and keeps the low bits that mark the resume point; under the Kotlin
        // coroutine convention this tells doWork to resume from this object.
        this.label |= Integer.MIN_VALUE; // = 0x80000000 = -2147483648
        return worker.doWork(this);
    }
}
