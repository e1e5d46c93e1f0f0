/*
 * Holds values that LanguageRepository.refreshLanguages keeps while it is suspended, such as seen
 * ids, a dictionary, a filter, a collection and an iterator. On resume it stores the incoming
 * value, sets the sign bit of stateBits, and calls refreshLanguages with itself.
 */
package app.content3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.downloads.LanguagePair;
import app.downloads.LocalizedStringDictionary;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
  Continuation state for a suspended call of LanguageRepository.refreshLanguages.
*/
public final class ReadPagesContinuation extends ContinuationImpl {

    public Set seenIds;
    public String key;
    public LocalizedStringDictionary documentTree;
    public LanguagePair filter;
    public Collection items;
    public Iterator iterator;
    public Object result;
    public int stateBits;
    public LanguageRepository owner;
    public final LanguageRepository service;

    public ReadPagesContinuation(LanguageRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        return service.refreshLanguages(this);
    }
}
