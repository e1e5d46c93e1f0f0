/*
 * Continuation that lets PictureDocumentViewModel.refreshPictureDocument suspend and later resume.
 * It keeps the owning view model and the value the awaited call delivered, and its public fields
 * give that function a place to keep state across a suspension.
 */
package app.pictures;

import app.content2.Document2;
import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSceneCardContinuation extends ContinuationImpl {
    public LocalizedStringDictionary primaryStrings;
    public Document2 sceneCardFields;
    public ContentState localizedStrings;
    public String documentIdResult;
    public long timestamp;
    public int sceneIndex;
    public Object result;
    public int continuationLabel;
    public PictureDocumentViewModel owner;
    public final PictureDocumentViewModel outerOwner;

    public LoadSceneCardContinuation(PictureDocumentViewModel outerOwner, ContinuationImpl completion) {
        super(completion);
        this.outerOwner = outerOwner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // This is the resume entry point. It records the delivered value so the function can pick
        // it up from result, then passes this same object back in.
        result = o;
        // Flag the label as resumed before re-entering the suspending function.
        continuationLabel |= 0x80000000;
        return PictureDocumentViewModel.refreshPictureDocument(outerOwner, this);
    }
}
