/*
 * Holds the suspended progress of installLanguage. viewModel is the receiver, result and
 * resultState record the resumption, and selectionOwner, languageItem and shouldRetry keep their
 * values across the suspension.
 */
package app.settings;

import app.content2.LanguageItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation that resumes LanguageViewModel.installLanguage.
public final class LanguageUpdateContinuation extends ContinuationImpl {
    public final LanguageViewModel viewModel;
    public Object result;
    public int resultState;
    public LanguageViewModel selectionOwner;
    public LanguageItem languageItem;
    public boolean shouldRetry;

    public LanguageUpdateContinuation(LanguageViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit while keeping the lower bits, then re-enters installLanguage with this
        // object as the continuation so that the call receives the stored result and fields.
        this.resultState |= Integer.MIN_VALUE;
        return LanguageViewModel.installLanguage(viewModel, null, false, this);
    }
}
