/*
 * Builds the next screen state after elements were saved to a user collection, for a ReadyState
 * (kind 0) or a PictureScreenState (any other kind). The element list becomes an immutable list of
 * what a.a_2.k returns for the current items, the passed items and a key selector. Any modal is
 * dismissed and selection mode is turned off. The save result then picks the snackbar: one for
 * added elements, one for all duplicates, or none.
 */
package app.content;

import app.deckbuilder.ElementsAdded;
import app.deckbuilder.DeckSaveResult;
import app.deckbuilder.NoElementsAddedBecauseAllAreDuplicates;
import app.downloads.LocalizedStringDictionary;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageFactory;
import app.pictures.PictureCollectionLambda;
import app.pictures.PictureScreenState;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// Merges updated items into the screen state and reports the result of adding them to a user collection
public final class FilterUpdateLambda extends Lambda implements Function1 {
    /**
     * 0 handles ReadyState and every other value handles PictureScreenState; an input of the wrong
     * type fails the cast.
     */
    public final int kind;
    /**
     * Outcome of the save, read only to choose which snackbar to show.
     */
    public final DeckSaveResult $filter;
    /**
     * Passed with the current item list to a.a_2.k when the new list is built.
     */
    public final List $items;
    /**
     * Localized strings used to build the snackbar text.
     */
    public final LocalizedStringDictionary $resolver;

    public FilterUpdateLambda(List list, DeckSaveResult deckSaveResult, LocalizedStringDictionary localizedStringDictionary, int i) {
        super(1);
        this.kind = i;
        this.$items = list;
        this.$filter = deckSaveResult;
        this.$resolver = localizedStringDictionary;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ReadyState it = (ReadyState) obj;
                // Throws if the state is null, before any copying.
                Intrinsics.checkNotNullParameter(it, "it");
                // The dismiss and selection-mode calls run before any snackbar is added, so the
                // message set below is not removed by them.
                ReadyState readyStateWithSelectionMode = ReadyState.copy$default(it, null, null, null, null, kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) a.a_2.k(it.elementItems, this.$items, CallbackLambdas.ITEM_KEY)), false, false, null, null, false, 8159).dismissModal().withSelectionMode(false);
                DeckSaveResult deckSaveResult = this.$filter;
                LocalizedStringDictionary localizedStringDictionary = this.$resolver;
                if (deckSaveResult instanceof ElementsAdded) {
                    ElementsAdded elementsAdded = (ElementsAdded) deckSaveResult;
                    String name = elementsAdded.userCollection.name;
                    // A null or blank collection name shows no message; for example, a name made
                    // only of spaces leaves the state without a snackbar.
                    if (name != null && !StringsKt.isBlank(name)) {
                        readyStateWithSelectionMode = readyStateWithSelectionMode.showModal(SnackbarModalMessageFactory.createUserCollectionAddedMessage(SnackbarModalMessage.Companion, localizedStringDictionary, elementsAdded.userCollection.id, name, false));
                    }
                } else if (deckSaveResult instanceof NoElementsAddedBecauseAllAreDuplicates) {
                    NoElementsAddedBecauseAllAreDuplicates duplicates = (NoElementsAddedBecauseAllAreDuplicates) deckSaveResult;
                    String name = duplicates.userCollection.name;
                    if (name != null && !StringsKt.isBlank(name)) {
                        readyStateWithSelectionMode = readyStateWithSelectionMode.showModal(SnackbarModalMessageFactory.createUserCollectionAlreadyAddedMessage(SnackbarModalMessage.Companion, localizedStringDictionary, duplicates.userCollection.id, name, false));
                    }
                }
                // Any other save result returns the updated state with no snackbar.
                return readyStateWithSelectionMode;
            }
            default: {
                PictureScreenState pictureScreenStateWithSelectionMode = (PictureScreenState) obj;
                Intrinsics.checkNotNullParameter(pictureScreenStateWithSelectionMode, "it");
                // Same update as kind 0, but on the picture items and with the picture item key
                // selector.
                PictureScreenState pictureScreenStateWithSelectionMode2 = PictureScreenState.copy$default(pictureScreenStateWithSelectionMode, null, null, null, kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) a.a_2.k(pictureScreenStateWithSelectionMode.items, this.$items, PictureCollectionLambda.ITEM_KEY)), false, false, false, null, null, false, 4087).dismissModal().withSelectionMode(false);
                DeckSaveResult deckSaveResult2 = this.$filter;
                LocalizedStringDictionary localizedStringDictionary2 = this.$resolver;
                if (deckSaveResult2 instanceof ElementsAdded) {
                    ElementsAdded elementsAdded = (ElementsAdded) deckSaveResult2;
                    String name = elementsAdded.userCollection.name;
                    if (name != null && !StringsKt.isBlank(name)) {
                        // The last argument is true on this path and false on the ReadyState path;
                        // that is the only difference between the two message calls.
                        pictureScreenStateWithSelectionMode2 = pictureScreenStateWithSelectionMode2.showModal(SnackbarModalMessageFactory.createUserCollectionAddedMessage(SnackbarModalMessage.Companion, localizedStringDictionary2, elementsAdded.userCollection.id, name, true));
                    }
                } else if (deckSaveResult2 instanceof NoElementsAddedBecauseAllAreDuplicates) {
                    NoElementsAddedBecauseAllAreDuplicates duplicates = (NoElementsAddedBecauseAllAreDuplicates) deckSaveResult2;
                    String name = duplicates.userCollection.name;
                    if (name != null && !StringsKt.isBlank(name)) {
                        pictureScreenStateWithSelectionMode2 = pictureScreenStateWithSelectionMode2.showModal(SnackbarModalMessageFactory.createUserCollectionAlreadyAddedMessage(SnackbarModalMessage.Companion, localizedStringDictionary2, duplicates.userCollection.id, name, true));
                    }
                }
                return pictureScreenStateWithSelectionMode2;
            }
        }
    }
}
