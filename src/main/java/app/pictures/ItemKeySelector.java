/*
 * Packs thirty one-argument callbacks into one class: each static selector fixes a switchId, and
 * invoke runs the matching branch. Most branches only check that the argument is non-null, or
 * unbox a Boolean, and return Unit, giving no-op handlers that ScreenStateFactory wires into
 * screen callback objects. Several branches return an ElementItem's elementId or a scene card's
 * content key id. Two branches rebuild a collection or document state with every element's
 * select-all value set together, one returns an element's audio service state, and one returns a
 * full-line grid span.
 */
package app.pictures;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.jw.jwlanguage.data.model.ContentKey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.compose.content.ContentUtils;
import app.compose.content.FileSizeFormatter;
import app.downloads2.ActivityMode;
import app.downloads2.ElementItem;
import app.downloads2.PictureCollectionItem;
import kotlin.Unit;

public final class ItemKeySelector extends Lambda implements Function1 {
    /**
     * Each selector's index equals the case it runs, so selectorN runs case N and selector29 runs
     * the default; arity 1 matches Function1.
     */
    public static final ItemKeySelector selector0 = new ItemKeySelector(1, 0);
    public static final ItemKeySelector selector1 = new ItemKeySelector(1, 1);
    public static final ItemKeySelector selector2 = new ItemKeySelector(1, 2);
    public static final ItemKeySelector selector3 = new ItemKeySelector(1, 3);
    public static final ItemKeySelector selector4 = new ItemKeySelector(1, 4);
    public static final ItemKeySelector selector5 = new ItemKeySelector(1, 5);
    public static final ItemKeySelector selector6 = new ItemKeySelector(1, 6);
    public static final ItemKeySelector selector7 = new ItemKeySelector(1, 7);
    public static final ItemKeySelector selector8 = new ItemKeySelector(1, 8);
    public static final ItemKeySelector selector9 = new ItemKeySelector(1, 9);
    public static final ItemKeySelector selector10 = new ItemKeySelector(1, 10);
    public static final ItemKeySelector selector11 = new ItemKeySelector(1, 11);
    public static final ItemKeySelector selector12 = new ItemKeySelector(1, 12);
    public static final ItemKeySelector selector13 = new ItemKeySelector(1, 13);
    public static final ItemKeySelector selector14 = new ItemKeySelector(1, 14);
    public static final ItemKeySelector selector15 = new ItemKeySelector(1, 15);
    public static final ItemKeySelector selector16 = new ItemKeySelector(1, 16);
    public static final ItemKeySelector selector17 = new ItemKeySelector(1, 17);
    public static final ItemKeySelector selector18 = new ItemKeySelector(1, 18);
    public static final ItemKeySelector selector19 = new ItemKeySelector(1, 19);
    public static final ItemKeySelector selector20 = new ItemKeySelector(1, 20);
    public static final ItemKeySelector selector21 = new ItemKeySelector(1, 21);
    public static final ItemKeySelector selector22 = new ItemKeySelector(1, 22);
    public static final ItemKeySelector selector23 = new ItemKeySelector(1, 23);
    public static final ItemKeySelector selector24 = new ItemKeySelector(1, 24);
    public static final ItemKeySelector selector25 = new ItemKeySelector(1, 25);
    public static final ItemKeySelector selector26 = new ItemKeySelector(1, 26);
    public static final ItemKeySelector selector27 = new ItemKeySelector(1, 27);
    public static final ItemKeySelector selector28 = new ItemKeySelector(1, 28);
    public static final ItemKeySelector selector29 = new ItemKeySelector(1, 29);
    /**
     * Fixed at construction; values 0 to 28 pick their own case and anything else runs the default
     * branch.
     */
    public final int switchId;

    public ItemKeySelector(int arity, int switchId) {
        super(arity);
        this.switchId = switchId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchId) {
            case 0:
                // No-op branches like this one throw NullPointerException on null input and
                // otherwise ignore the value.
                Intrinsics.checkNotNullParameter((Set) obj, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            // Unboxing throws NullPointerException on null and the cast throws ClassCastException
            // on a non-Boolean; the value itself is discarded.
            case 2:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter((ContentKey) obj, "it");
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((ActivityMode) obj, "it");
                return Unit.INSTANCE;
            case 5:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 6:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 7:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 8: {
                // Cases 8, 9, 10, 18, 19 and 20 all return the element's elementId; they differ
                // only in the name used in the null-check message.
                ElementItem elementItem = (ElementItem) obj;
                Intrinsics.checkNotNullParameter(elementItem, "it");
                return elementItem.elementId;
            }
            case 9: {
                ElementItem elementItem2 = (ElementItem) obj;
                Intrinsics.checkNotNullParameter(elementItem2, "it");
                return elementItem2.elementId;
            }
            case 10: {
                ElementItem elementItem3 = (ElementItem) obj;
                Intrinsics.checkNotNullParameter(elementItem3, "it");
                return elementItem3.elementId;
            }
            case 11: {
                // Toggle "select all" on every element of the collection
                ReadyCollectionState readyCollectionState = (ReadyCollectionState) obj;
                Intrinsics.checkNotNullParameter(readyCollectionState, "it");
                PictureCollectionItem pictureCollectionItem = readyCollectionState.pictureCollectionItem;
                Iterable iterable = pictureCollectionItem.pictureElements;
                // Presizes the list to the element count when pictureElements is a Collection,
                // falling back to a capacity of 10 otherwise.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // Every element gets the same selectAllShouldSelectAll value whatever it held
                    // before; with the flag true and three elements, all three copies receive
                    // true.
                    arrayList.add(ElementItem.copy$default((ElementItem) it.next(), false, readyCollectionState.selectAllShouldSelectAll, null, 983039));
                }
                // The flag is read once and stored negated in the result, so repeated calls
                // alternate: true gives the elements true and leaves the flag false, and the next
                // call gives them false and sets the flag back to true.
                boolean selectAll = readyCollectionState.selectAllShouldSelectAll;
                // The result is built through copy, with the new element list placed into a copy
                // of the collection item; this branch writes nothing into the input state.
                return ReadyCollectionState.copy(readyCollectionState, null, null, PictureCollectionItem.withPictureElements(pictureCollectionItem, FileSizeFormatter.toImmutableList(arrayList)), false, false, !selectAll, null, null, false, 987);
            }
            case 12:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 13:
                Intrinsics.checkNotNullParameter((ContentKey) obj, "it");
                return Unit.INSTANCE;
            case 14:
                Intrinsics.checkNotNullParameter((ActivityMode) obj, "it");
                return Unit.INSTANCE;
            case 15:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 16:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 17:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 18: {
                ElementItem elementItem4 = (ElementItem) obj;
                Intrinsics.checkNotNullParameter(elementItem4, "it");
                return elementItem4.elementId;
            }
            case 19: {
                ElementItem elementItem5 = (ElementItem) obj;
                Intrinsics.checkNotNullParameter(elementItem5, "it");
                return elementItem5.elementId;
            }
            case 20: {
                ElementItem elementItem6 = (ElementItem) obj;
                Intrinsics.checkNotNullParameter(elementItem6, "item");
                return elementItem6.elementId;
            }
            case 21: {
                ElementItem elementItem7 = (ElementItem) obj;
                Intrinsics.checkNotNullParameter(elementItem7, "item");
                // Unlike its neighbours, returns the element's audioServiceState rather than its
                // id.
                return elementItem7.audioServiceState;
            }
            case 22: {
                // Toggle "select all" on every listed element
                PictureDocumentState documentState = (PictureDocumentState) obj;
                Intrinsics.checkNotNullParameter(documentState, "it");
                // Works on the document state's own element list instead of a nested collection
                // item, with the same presizing as case 11.
                Iterable iterable2 = documentState.elementItems;
                ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(ElementItem.copy$default((ElementItem) it2.next(), false, documentState.selectAllShouldSelectAll, null, 983039));
                }
                boolean selectAll2 = documentState.selectAllShouldSelectAll;
                // Passes every field explicitly, so only the element list and the negated
                // select-all flag differ from the input; adding a field to the state means
                // updating this call.
                return documentState.copy(documentState.primaryLanguageStrings, documentState.screenTitle, documentState.contentStatus, documentState.documentName, (kotlinx.collections.immutable.ImmutableList) FileSizeFormatter.toImmutableList(arrayList2), documentState.inSelectionMode, !selectAll2, documentState.scrollToElementId, documentState.userCollectionsBottomSheetUiModel, documentState.startLearningActivityBottomSheetUiModel, documentState.modalMessageUiState, documentState.showBlockingOverlayOverContent, documentState.displayPicturesWithoutText);
            }
            case 23:
                Intrinsics.checkNotNullParameter((ContentKey) obj, "it");
                return Unit.INSTANCE;
            case 24:
                Intrinsics.checkNotNullParameter((ContentKey) obj, "it");
                return Unit.INSTANCE;
            case 25:
                // Checks only for null, with no cast, so any non-null argument is accepted.
                Intrinsics.checkNotNullParameter(obj, "it");
                return Unit.INSTANCE;
            case 26:
                Intrinsics.checkNotNullParameter((ContentKey) obj, "it");
                return Unit.INSTANCE;
            case 27:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 28: {
                // The argument arrives as the grid item scope receiver, hence the receiver-style
                // name in the null-check message.
                Intrinsics.checkNotNullParameter(obj, "$this$item");
                Object span = GridSpans.fullLineSpan((androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope) obj);
                // The span value is computed from the scope's maxLineSpan alone, so every item gets the same span.
                return span;
            }
            // Default branch, run by selector29: reads the lazily created content key on first use
            // and returns its id.
            default: {
                SceneCardModel sceneCardModel = (SceneCardModel) obj;
                Intrinsics.checkNotNullParameter(sceneCardModel, "it");
                return ((ContentKey) sceneCardModel.pairLazy.getValue()).id;
            }
        }
    }
}
