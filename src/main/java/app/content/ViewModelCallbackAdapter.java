/*
 * Bound function reference that turns a three-argument save-note callback into a coroutine launch
 * on the receiving view model's scope. The kind selects the view model type the receiver is cast
 * to and the save job that is started. Kinds 0 to 3 take a string, a deck preview and an optional
 * string, while the default kind takes a search result item first. invoke returns Unit straight
 * away and the save runs asynchronously, so the caller gets no result or failure back.
 */
package app.content;

import kotlin.Unit;

import app.deck.DeckPreview;
import kotlin.jvm.functions.Function3;
import app.parcelable.SearchSaveNoteJob;
import app.pictures.ElementSaveNoteJob;
import app.pictures.ElementsViewModel;
import app.pictures.PictureDocumentViewModel;
import app.pictures.PictureSaveNoteJob;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.results.SearchResultItem;

public final class ViewModelCallbackAdapter extends FunctionReferenceImpl implements Function3 {
    /**
     * Branch selector; any value outside 0 to 3 takes the search result branch.
     */
    public final int kind;

    /**
     * The first six arguments go to FunctionReferenceImpl unchanged; the receiver is the view
     * model that each branch casts and launches on.
     */
    public ViewModelCallbackAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override // app.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                String p0 = (String) obj;
                DeckPreview p1 = (DeckPreview) obj2;
                String p2 = (String) obj3;
                // The first two arguments must be non-null; the third is passed on unchecked and
                // may be null.
                Intrinsics.checkNotNullParameter(p0, "p0");
                Intrinsics.checkNotNullParameter(p1, "p1");
                // For kind 0 the receiver must be this SearchViewModel type, or the cast throws.
                SearchViewModel searchViewModel = (SearchViewModel) this.receiver;
                searchViewModel.getClass();
                // Launched on the view model's scope, so a save that has not finished is cancelled
                // if the model is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveNoteCoroutine(searchViewModel, p0, p1, p2, null));
                return Unit.INSTANCE;
            }
            case 1: {
                String p0 = (String) obj;
                DeckPreview p1 = (DeckPreview) obj2;
                String p2 = (String) obj3;
                Intrinsics.checkNotNullParameter(p0, "p0");
                Intrinsics.checkNotNullParameter(p1, "p1");
                // Kind 1 does the same for a phrase document model, using its own save job.
                PhraseDocumentViewModel phraseDocumentViewModel = (PhraseDocumentViewModel) this.receiver;
                phraseDocumentViewModel.getClass();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(phraseDocumentViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PhraseSaveNoteJob(phraseDocumentViewModel, p0, p1, p2, null));
                return Unit.INSTANCE;
            }
            case 2: {
                String p0 = (String) obj;
                DeckPreview p1 = (DeckPreview) obj2;
                String p2 = (String) obj3;
                Intrinsics.checkNotNullParameter(p0, "p0");
                Intrinsics.checkNotNullParameter(p1, "p1");
                // Kind 2 does the same for the elements model.
                ElementsViewModel elementsViewModel = (ElementsViewModel) this.receiver;
                elementsViewModel.getClass();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(elementsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ElementSaveNoteJob(elementsViewModel, p0, p1, p2, null));
                return Unit.INSTANCE;
            }
            case 3: {
                String p0 = (String) obj;
                DeckPreview p1 = (DeckPreview) obj2;
                String p2 = (String) obj3;
                Intrinsics.checkNotNullParameter(p0, "p0");
                Intrinsics.checkNotNullParameter(p1, "p1");
                // Kind 3 does the same for the picture document model.
                PictureDocumentViewModel pictureDocumentViewModel = (PictureDocumentViewModel) this.receiver;
                pictureDocumentViewModel.getClass();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(pictureDocumentViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PictureSaveNoteJob(pictureDocumentViewModel, p0, p1, p2, null));
                return Unit.INSTANCE;
            }
            default: {
                // In the default kind the first argument is a search result item rather than a
                // string, and the receiver is the parcelable SearchViewModel.
                SearchResultItem p0 = (SearchResultItem) obj;
                DeckPreview p1 = (DeckPreview) obj2;
                String p2 = (String) obj3;
                Intrinsics.checkNotNullParameter(p0, "p0");
                Intrinsics.checkNotNullParameter(p1, "p1");
                app.parcelable.SearchViewModel searchResultsViewModel = (app.parcelable.SearchViewModel) this.receiver;
                searchResultsViewModel.getClass();
                // The save job needs the entry key; with a null key nothing is launched and the
                // call still returns Unit.
                String key = p0.getEntry().key;
                if (key != null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(searchResultsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SearchSaveNoteJob(searchResultsViewModel, key, p0, p1, p2, null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
