/*
 * Packs thirty small one-argument functions into one Lambda class: each static instance carries an
 * id, and invoke switches on it. They fall into groups. Key selectors pull an id, type or key
 * string from a category, element, row or card. No-op callbacks only cast and null-check their
 * argument before returning Unit. Two select-all toggles rebuild a state's element list, and two
 * handlers log a warning for an undelivered refresh message. The instances hold no state beyond
 * their id, so one instance serves every caller.
 */
package app.content;

import app.compose.content.FileSizeFormatter;
import app.content2.CategoryTranslation;
import app.downloads.ContentState;
import app.downloads2.ActivityMode;
import app.downloads2.DocumentCard;
import app.downloads2.DownloadedItemCard;
import app.downloads2.ElementItem;
import app.downloads2.PhraseCollectionItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;
import timber.log.Timber;
import org.jw.jwlanguage.data.model.ContentKey;
import java.util.ArrayList;
import java.util.Set;
import kotlin.Unit;

public final class ChangeHandler extends Lambda implements Function1 {
   /**
    * The first constructor argument is the arity passed to Lambda, 1 for every instance; the
    * second selects the branch taken in invoke.
    */
   public static final ChangeHandler CATEGORY_KEY = new ChangeHandler(1, 0);
   public static final ChangeHandler ON_SEARCH_NO_OP = new ChangeHandler(1, 1);
   public static final ChangeHandler ON_TOGGLE_NO_OP = new ChangeHandler(1, 2);
   public static final ChangeHandler ON_CONTENT_CLICK_NO_OP = new ChangeHandler(1, 3);
   public static final ChangeHandler ON_ACTIVITY_NO_OP = new ChangeHandler(1, 4);
   public static final ChangeHandler ON_ELEMENT_CLICK_NO_OP = new ChangeHandler(1, 5);
   public static final ChangeHandler ON_ELEMENT_LONG_CLICK_NO_OP = new ChangeHandler(1, 6);
   public static final ChangeHandler ON_SELECTION_NO_OP = new ChangeHandler(1, 7);
   public static final ChangeHandler ELEMENT_KEY = new ChangeHandler(1, 8);
   public static final ChangeHandler ELEMENT_ID_SELECTOR = new ChangeHandler(1, 9);
   public static final ChangeHandler TOGGLE_SELECT_ALL_CONTENT = new ChangeHandler(1, 10);
   public static final ChangeHandler ON_DOWNLOAD_NO_OP = new ChangeHandler(1, 11);
   public static final ChangeHandler ON_START_ACTIVITY_NO_OP = new ChangeHandler(1, 12);
   public static final ChangeHandler ON_PLAY_NO_OP = new ChangeHandler(1, 13);
   public static final ChangeHandler ON_COLLECTION_NO_OP = new ChangeHandler(1, 14);
   public static final ChangeHandler ON_SELECTION_MODE_NO_OP = new ChangeHandler(1, 15);
   public static final ChangeHandler ITEM_KEY = new ChangeHandler(1, 16);
   public static final ChangeHandler ITEM_CONTENT_TYPE = new ChangeHandler(1, 17);
   public static final ChangeHandler TOGGLE_SELECT_ALL_READY = new ChangeHandler(1, 18);
   public static final ChangeHandler ON_CATEGORY_CLICK_NO_OP = new ChangeHandler(1, 19);
   public static final ChangeHandler ON_OPEN_NO_OP = new ChangeHandler(1, 20);
   public static final ChangeHandler ON_DELETE_NO_OP = new ChangeHandler(1, 21);
   public static final ChangeHandler ON_EVENT_NO_OP = new ChangeHandler(1, 22);
   public static final ChangeHandler ON_CANCEL_NO_OP = new ChangeHandler(1, 23);
   public static final ChangeHandler ON_EXPAND_NO_OP = new ChangeHandler(1, 24);
   public static final ChangeHandler CONTENT_ROW_KEY = new ChangeHandler(1, 25);
   public static final ChangeHandler DOCUMENT_CARD_KEY = new ChangeHandler(1, 26);
   public static final ChangeHandler DOWNLOADED_CARD_KEY = new ChangeHandler(1, 27);
   public static final ChangeHandler LOG_UNDELIVERED_ALL_TAB = new ChangeHandler(1, 28);
   public static final ChangeHandler LOG_UNDELIVERED_DOWNLOADED_TAB = new ChangeHandler(1, 29);
   /**
    * Branch selector read by invoke; ids 0 through 28 have their own case, and every other id,
    * including 29, falls to default.
    */
   public final int id;

   public ChangeHandler(int arity, int id) {
      super(arity);
      this.id = id;
   }

   @Override
   public final Object invoke(Object value) {
      // In every branch the cast runs first, so an argument of the wrong type throws
      // ClassCastException, and checkNotNullParameter then throws on null before any field is
      // read.
      switch (id) {
         // Category selector: returns the categoryId of the given translation.
         case 0: {
            CategoryTranslation category = (CategoryTranslation) value;
            Intrinsics.checkNotNullParameter(category, "it");
            return category.categoryId;
         }
         // Cases 1 through 7 are no-op callbacks: each checks its argument's type and
         // non-nullness, then returns Unit without touching anything.
         case 1:
            Intrinsics.checkNotNullParameter((String) value, "it");
            return Unit.INSTANCE;
         // A Boolean argument is only unboxed, so null throws NullPointerException at the unboxing
         // rather than through checkNotNullParameter.
         case 2:
            ((Boolean) value).booleanValue();
            return Unit.INSTANCE;
         case 3:
            Intrinsics.checkNotNullParameter((ContentKey) value, "it");
            return Unit.INSTANCE;
         case 4:
            Intrinsics.checkNotNullParameter((ActivityMode) value, "it");
            return Unit.INSTANCE;
         case 5:
            Intrinsics.checkNotNullParameter((String) value, "it");
            return Unit.INSTANCE;
         case 6:
            Intrinsics.checkNotNullParameter((String) value, "it");
            return Unit.INSTANCE;
         case 7:
            Intrinsics.checkNotNullParameter((Set) value, "it");
            return Unit.INSTANCE;
         // Cases 8 and 9 behave identically, both returning the element's elementId.
         case 8: {
            ElementItem item = (ElementItem) value;
            Intrinsics.checkNotNullParameter(item, "it");
            return item.elementId;
         }
         case 9: {
            ElementItem item = (ElementItem) value;
            Intrinsics.checkNotNullParameter(item, "it");
            return item.elementId;
         }
         // Select-all toggle for a ReadyUiState: every item in the phrase collection section is
         // copied with selectAllShouldSelectAll passed to ElementItem.copy$default, the section is
         // rebuilt around the new immutable list, and the state's own flag is flipped.
         case 10: {
            ReadyUiState state = (ReadyUiState) value;
            Intrinsics.checkNotNullParameter(state, "it");
            PhraseCollectionItem section = state.phraseCollectionItem;
            Iterable<?> items = section.elementItems;
            // collectionSizeOrDefault gives the source's size when it is a collection and 10
            // otherwise, so the list is presized for the copy.
            ArrayList<ElementItem> updated = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
            boolean selectAll = state.selectAllShouldSelectAll;
            for (Object item : items) {
               updated.add(ElementItem.copy$default((ElementItem) item, false, selectAll, null, 983039));
            }
            // Passing !selectAll makes the toggle alternate: if the flag is true, this call passes
            // true to every item and stores false, so the next call passes false to every item.
            return ReadyUiState.copy$default(
               state, null, null, PhraseCollectionItem.copy$default(section, FileSizeFormatter.toImmutableList(updated)), false, !selectAll, null, null, false, 491
            );
         }
         // Cases 11 through 15 are more no-op callbacks of the same shape.
         case 11:
            Intrinsics.checkNotNullParameter((ContentKey) value, "it");
            return Unit.INSTANCE;
         case 12:
            Intrinsics.checkNotNullParameter((ActivityMode) value, "it");
            return Unit.INSTANCE;
         case 13:
            Intrinsics.checkNotNullParameter((String) value, "it");
            return Unit.INSTANCE;
         case 14:
            Intrinsics.checkNotNullParameter((String) value, "it");
            return Unit.INSTANCE;
         case 15:
            ((Boolean) value).booleanValue();
            return Unit.INSTANCE;
         // Cases 16 and 17 take the element under the parameter name item and return its elementId
         // and its elementType respectively.
         case 16: {
            ElementItem item = (ElementItem) value;
            Intrinsics.checkNotNullParameter(item, "item");
            return item.elementId;
         }
         case 17: {
            ElementItem item = (ElementItem) value;
            Intrinsics.checkNotNullParameter(item, "item");
            return item.elementType;
         }
         // The same toggle for a ReadyState, whose element list sits directly on the state rather
         // than inside a section.
         case 18: {
            ReadyState state = (ReadyState) value;
            Intrinsics.checkNotNullParameter(state, "it");
            Iterable<?> items = state.elementItems;
            ArrayList<ElementItem> updated = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
            boolean selectAll = state.selectAllShouldSelectAll;
            for (Object item : items) {
               updated.add(ElementItem.copy$default((ElementItem) item, false, selectAll, null, 983039));
            }
            // Mask 8031 is 0x1F5F: only bits 0x20 and 0x80 are clear, so copy takes the new list
            // and !selectAll and keeps every other field it copies from state; the scroll target
            // survives because 0x100 is set.
            return ReadyState.copy(state, null, null, null, null, FileSizeFormatter.toImmutableList(updated), false, !selectAll, null, null, false, 8031);
         }
         // Cases 19 through 24 are no-op callbacks; case 22 accepts any non-null object, since it
         // casts to nothing.
         case 19:
            Intrinsics.checkNotNullParameter((CategoryTranslation) value, "it");
            return Unit.INSTANCE;
         case 20:
            Intrinsics.checkNotNullParameter((ContentKey) value, "it");
            return Unit.INSTANCE;
         case 21:
            Intrinsics.checkNotNullParameter((ContentKey) value, "it");
            return Unit.INSTANCE;
         case 22:
            Intrinsics.checkNotNullParameter(value, "it");
            return Unit.INSTANCE;
         case 23:
            Intrinsics.checkNotNullParameter((ContentKey) value, "it");
            return Unit.INSTANCE;
         case 24:
            ((Boolean) value).booleanValue();
            return Unit.INSTANCE;
         case 25: {
            // The All tab's rows (IndexedMapper 21) are categories: keyed by the category id.
            PhraseDocumentsByCategory row = (PhraseDocumentsByCategory) value;
            Intrinsics.checkNotNullParameter(row, "it");
            return row.category.categoryId;
         }
         // Cases 26 and 27 key a card by the string form of its content key; DocumentCard exposes
         // it through getContentKey, DownloadedItemCard through the field.
         case 26: {
            DocumentCard card = (DocumentCard) value;
            Intrinsics.checkNotNullParameter(card, "it");
            return card.getContentKey().toString();
         }
         case 27: {
            DownloadedItemCard card = (DownloadedItemCard) value;
            Intrinsics.checkNotNullParameter(card, "it");
            return card.contentKey.toString();
         }
         // Logs a warning naming the ContentState that could not be delivered to the All tab's
         // refresh channel, then drops it.
         case 28: {
            ContentState status = (ContentState) value;
            Intrinsics.checkNotNullParameter(status, "contentStatus");
            Timber.w("Undelivered message for All tab refresh channel: " + status);
            return Unit.INSTANCE;
         }
         // Reached by id 29 and by any unlisted id: expects Unit, logs that a Downloaded tab
         // refresh message was undelivered, and returns.
         default:
            Intrinsics.checkNotNullParameter((Unit) value, "it");
            Timber.w("Undelivered message for Downloaded tab refresh channel");
            return Unit.INSTANCE;
      }
   }
}
