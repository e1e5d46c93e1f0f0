/*
 * Holds the suspended state of ManifestRepository.incrementContentVersion as a Kotlin coroutine
 * continuation. label tracks the resume point, and the other fields keep locals across suspension.
 */
package app.audio2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class DocumentLoadContinuation extends ContinuationImpl {
    public String languageCode;
    public int label;
    public final ManifestRepository owner;
    public ManifestRepository repository;
    public Object result;
    public String tableName;

    public DocumentLoadContinuation(ManifestRepository manifestRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = manifestRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so incrementContentVersion reuses
        // this object instead of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.incrementContentVersion(null, this);
    }
}
