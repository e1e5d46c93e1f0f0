/*
 * Turns a selection into state plus background work. invoke stores its argument in the selectedId
 * state, then launches a coroutine in the collection scope that receives the SheetState and the
 * pending state. classId chooses the argument type and the coroutine: 0 and 1 take an element id
 * string, 2 a PictureElement, 3 a SceneElement, and any other id a PhraseElementSearchResult.
 * Every branch returns Unit without waiting for what it launched.
 */
package app.pictures;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.parcelable.AddElementToCollectionStep;
import app.parcelable.AddPhrasesToCollectionStep;
import app.parcelable.AddPicturesToCollectionStep;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.scope.CollectionScope;
import app.search.PhraseElementSearchResult;
import app.search.PictureElement;
import app.search.SceneElement;
import androidx.compose.material3.SheetState;

public final class SelectionCallback extends Lambda implements Function1 {
    /**
     * Values above 3 all fall to the PhraseElementSearchResult branch.
     */
    public final int classId;
    public final CollectionScope $collectionScope;
    /**
     * Holds the SheetState handed to every launched coroutine.
     */
    public final SheetState repository;
    /**
     * Receives each invocation's argument, so it holds a String or an element object depending on
     * classId.
     */
    public final MutableState selectedId;
    public final MutableState pendingState;

    /**
     * The parameter order is scope, selected-id state, sheet state, pending state, id; the two
     * MutableState parameters share a type, so swapping them still compiles.
     */
    public SelectionCallback(CollectionScope collectionScope, MutableState mutableState, SheetState stateEmitter, MutableState mutableState2, int classId) {
        super(1);
        this.classId = classId;
        this.$collectionScope = collectionScope;
        this.selectedId = mutableState;
        this.repository = stateEmitter;
        this.pendingState = mutableState2;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                String elementIdToAdd = (String) obj;
                // A null id throws here, before any state is written or coroutine launched.
                Intrinsics.checkNotNullParameter(elementIdToAdd, "elementIdToAdd");
                // The state is written before launch, so it already holds the new value when the
                // coroutine starts.
                this.selectedId.setValue(elementIdToAdd);
                SheetState stateEmitter = this.repository;
                MutableState mutableState = this.pendingState;
                ElementToAddCoroutine elementToAddCoroutine = new ElementToAddCoroutine(stateEmitter, mutableState, null);
                // EmptyCoroutineContext adds nothing to the scope's context, and DEFAULT start
                // schedules the coroutine at once as a child of the scope's job.
                kotlinx.coroutines.BuildersKt.launch(this.$collectionScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, elementToAddCoroutine);
                return Unit.INSTANCE;
            case 1:
                String elementId = (String) obj;
                Intrinsics.checkNotNullParameter(elementId, "elementId");
                this.selectedId.setValue(elementId);
                SheetState stateEmitter2 = this.repository;
                MutableState mutableState2 = this.pendingState;
                ElementSelectedCoroutine elementSelectedCoroutine = new ElementSelectedCoroutine(stateEmitter2, mutableState2, null);
                kotlinx.coroutines.BuildersKt.launch(this.$collectionScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, elementSelectedCoroutine);
                return Unit.INSTANCE;
            case 2:
                // From this branch on, the element object itself is stored rather than an id,
                // after the same null check.
                PictureElement selected = (PictureElement) obj;
                Intrinsics.checkNotNullParameter(selected, "it");
                this.selectedId.setValue(selected);
                MutableState mutableState3 = this.pendingState;
                SheetState stateEmitter3 = this.repository;
                AddPicturesToCollectionStep addPicturesStep = new AddPicturesToCollectionStep(stateEmitter3, mutableState3, null);
                kotlinx.coroutines.BuildersKt.launch(this.$collectionScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, addPicturesStep);
                return Unit.INSTANCE;
            case 3:
                SceneElement selected2 = (SceneElement) obj;
                Intrinsics.checkNotNullParameter(selected2, "it");
                this.selectedId.setValue(selected2);
                MutableState mutableState4 = this.pendingState;
                SheetState stateEmitter4 = this.repository;
                AddElementToCollectionStep addElementStep = new AddElementToCollectionStep(stateEmitter4, mutableState4, null);
                kotlinx.coroutines.BuildersKt.launch(this.$collectionScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, addElementStep);
                return Unit.INSTANCE;
            default:
                PhraseElementSearchResult selected3 = (PhraseElementSearchResult) obj;
                Intrinsics.checkNotNullParameter(selected3, "it");
                this.selectedId.setValue(selected3);
                MutableState mutableState5 = this.pendingState;
                SheetState stateEmitter5 = this.repository;
                AddPhrasesToCollectionStep addPhrasesStep = new AddPhrasesToCollectionStep(stateEmitter5, mutableState5, null);
                kotlinx.coroutines.BuildersKt.launch(this.$collectionScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, addPhrasesStep);
                return Unit.INSTANCE;
        }
    }
}
