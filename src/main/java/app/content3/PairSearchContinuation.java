/*
 * Continuation for ExcludedContentRepository.refresh. invokeSuspend stores the resumed value in
 * lastValue, sets the sign bit of label, and calls refresh again with null and this object, so the
 * call resumes through the same continuation.
 */
package app.content3;

import app.downloads.LanguagePair;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairSearchContinuation extends ContinuationImpl {

    public LanguagePair languagePair;
    public Set excludedIds;
    public boolean hasMore;
    public long startTime;
    public Object lastValue;
    public int label;
    public ExcludedContentRepository receiver;
    public final ExcludedContentRepository owner;

    public PairSearchContinuation(ExcludedContentRepository excludedContentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = excludedContentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(null, this);
    }
}
