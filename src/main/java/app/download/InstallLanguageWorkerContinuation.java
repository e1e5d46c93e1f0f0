/*
 * Holds the suspended state of InstallLanguageWorker.doWork: the worker plus saved locals (a
 * second worker reference and a language id) and the resume value. invokeSuspend records the
 * value, marks the label and re-enters doWork.
 */
package app.download;

import org.jw.jwlanguage.global.task.InstallLanguageWorker;

/**
 * Suspended state of {@link InstallLanguageWorker#doWork}.
 */
public final class InstallLanguageWorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final InstallLanguageWorker worker;

    public InstallLanguageWorker worker2;

    public long languageId;

    public Object result;

    public int label;

    public InstallLanguageWorkerContinuation(InstallLanguageWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit and keeps the resume point in the low bits, so doWork can tell a
        // resumption from a fresh call.
        this.label |= Integer.MIN_VALUE; // = 0x80000000 = -2147483648
        return worker.doWork(this);
    }
}
