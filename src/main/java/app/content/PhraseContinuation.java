/*
 * Holds the state of one suspended call to PhraseDocumentViewModel.refreshDocument: the L$, J$ and
 * I$ fields keep values across suspension points, and label tracks where to resume. invokeSuspend
 * stores the incoming result and sets the top bit of label. It then calls refreshDocument again
 * with this object, so the call resumes instead of starting over.
 */
package app.content;

import app.content2.DocumentInfo;
import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhraseContinuation extends ContinuationImpl {
    public ContentState L$1;
    public DocumentInfo L$2;
    public LocalizedStringDictionary L$3;
    public String L$4;
    public long J$0;
    public int I$0;
    public Object result;
    public int label;
    public PhraseDocumentViewModel L$0;
    public final PhraseDocumentViewModel this$0;

    public PhraseContinuation(PhraseDocumentViewModel phraseDocumentViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = phraseDocumentViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PhraseDocumentViewModel.refreshDocument(this.this$0, this);
    }
}
