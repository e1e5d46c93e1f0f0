/*
 * RxJava consumer whose kind selects one of two jobs on GrammarViewModel2. Kind 0 turns an
 * OptionalValue of QuizState into a GrammarViewModel with the sentence's control lists and
 * permutations, applies the initial coordinates once, publishes it to sentenceStateLiveData and
 * may switch to the Permutations panel. Other kinds take a loading Result. On success they refill
 * sentenceSelection's adapter with sorted tags. They then either open the initial tag once or show
 * the Tags panel. Every result is reposted as a ChallengeEvent.
 */
package app.grammar;
import kotlin.text.StringsKt;

import app.analytics.AnalyticsSortComparator;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.MapsKt;
import app.content2.ChapterState;
import app.content2.GrammarContent;
import app.content2.QuizState;
import app.content2.Sentence;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import app.content2.SentenceTagPair;
import app.numeric.SearchHelper;
import app.numeric.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import app.challenge.ChallengeEvent;
import app.result.Result;
import app.result.Success;
import io.reactivex.rxjava3.functions.Consumer;
import app.ui.util.ComposeUiUtilKt;
import app.util.OptionalValue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SessionConsumer implements Consumer {

   public final int kind;
   public final GrammarViewModel2 viewModel;

   public SessionConsumer(GrammarViewModel2 viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Object contentSource) {
      GrammarViewModel2 viewModel = this.viewModel;
      switch (kind) {
      case 0: {
         OptionalValue state = (OptionalValue) contentSource;
         QuizState quizState = (QuizState) state.value;
         Sentence content;
         OptionalValue sentenceState;
         // A missing quiz state or missing sentence both publish EMPTY.
         if (quizState == null || (content = quizState.content) == null) {
            sentenceState = OptionalValue.EMPTY;
         } else {
            GrammarContent sentenceControl = viewModel.currentSentenceControl();
            Map formatControls = MapsKt.emptyMap();
            String sentenceId = content.sentenceId;
            if (sentenceControl != null) {
               Intrinsics.checkNotNullParameter(sentenceId, "sentenceId");
               // Control lists are keyed by sentence id; a missing entry or missing content keeps
               // the empty map rather than null.
               Map lists = (Map) sentenceControl.controlListsBySentenceId.get(sentenceId);
               formatControls = lists == null ? formatControls : lists;
            }

            GrammarContent control = viewModel.currentSentenceControl();
            Map formatPermutations = MapsKt.emptyMap();
            if (control != null) {
               Intrinsics.checkNotNullParameter(sentenceId, "sentenceId");
               Map permutations = (Map) control.permutationsBySentenceId.get(sentenceId);
               formatPermutations = permutations != null ? permutations : formatPermutations;
            }

            GrammarViewModel sentenceViewModel = new GrammarViewModel(content, formatControls, formatPermutations, viewModel.playbackPending);
            String initialCoordinates = viewModel.audioManager.initialCoordinates;
            // canLoadTags makes this a one-time step; it is set false once the coordinates are
            // applied.
            if (viewModel.canLoadTags && initialCoordinates != null && !StringsKt.isBlank(initialCoordinates)) {
               // initial coordinates are a comma-separated list of selected item indexes, one per control
               Iterable parts = (Iterable) SearchHelper.split(initialCoordinates, new String[]{","});
               Collection coordinates = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
               Iterator iterator = parts.iterator();

               while (iterator.hasNext()) {
                  String part = (String) iterator.next();
                  // A part that is not a plain integer makes parseInt throw NumberFormatException.
                  coordinates.add(Integer.parseInt(part));
               }

               // withIndex pairs each position with its value: "2,0" becomes {0=2, 1=0}, so
               // control 0 selects item 2 and control 1 selects item 0.
               Iterable indexedCoordinates = CollectionsKt.withIndex((List) coordinates);
               int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexedCoordinates, 10));
               // The map starts with a capacity of at least 16.
               LinkedHashMap selections = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
               iterator = indexedCoordinates.iterator();

               while (true) {
                  if (!iterator.hasNext()) {
                     for (Map.Entry selection : (Set<Map.Entry>) selections.entrySet()) {
                        // Keys at or beyond the number of controls are skipped.
                        if (sentenceViewModel.getControls().size() > (Integer) selection.getKey()) {
                           ControlAdapter controlAdapter = (ControlAdapter) sentenceViewModel.getControls()
                              .get((Integer) selection.getKey());
                           int itemIndex = (Integer) selection.getValue();
                           SentenceControlViewItem item;
                           // An out-of-range item index yields null, which select ignores.
                           if (itemIndex > -1 && controlAdapter.items.size() > itemIndex) {
                              item = (SentenceControlViewItem) controlAdapter.items.get(itemIndex);
                           } else {
                              item = null;
                           }

                           // false marks this selection as coming from the initial coordinates,
                           // not from a binding listener.
                           controlAdapter.select(item, false);
                        }
                     }

                     // The previous second control becomes the first, and the second is looked up
                     // from the coordinate map built after the selections above.
                     sentenceViewModel.firstSentenceControl = sentenceViewModel.secondSentenceControl;
                     sentenceViewModel.secondSentenceControl = sentenceViewModel
                        .findControl(sentenceViewModel.buildCoordinateMap());
                     viewModel.canLoadTags = false;
                     break;
                  }

                  IndexedValue indexedValue = (IndexedValue) iterator.next();
                  selections.put(indexedValue.getIndex(), indexedValue.getValue());
               }
            }

            sentenceState = ComposeUiUtilKt.wrapValueOrNull(sentenceViewModel);
         }

         viewModel.sentenceStateLiveData.setValue(sentenceState);
         // The panel switch depends only on presence, so a present state with no sentence still
         // moves to Permutations.
         if (state.present) {
            viewModel.grammarStateSubject.onNext(Panel.Permutations);
         }
         break;
      }
      default: {
         Result result = (Result) contentSource;
         Success success;
         // A non-Success result skips the adapter update and panel logic but still reaches the
         // ChallengeEvent below.
         if (result instanceof Success) {
            success = (Success) result;
         } else {
            success = null;
         }

         if (success != null) {
            GrammarContent content = (GrammarContent) success.value;
            if (content != null) {
               GrammarAdapter adapter = viewModel.sentenceSelection;
               List sentenceTags = content.sentenceTags;
               Iterable tags = (Iterable) new ArrayList((Collection) sentenceTags);
               Collection withContent = new ArrayList();
               Iterator iterator = tags.iterator();

               while (iterator.hasNext()) {
                  Object tag = iterator.next();
                  // Tags without content are left out of the list shown.
                  if (((ChapterState) tag).content != null) {
                     withContent.add(tag);
                  }
               }

               // The sorted copy stays mutable so header and tutorial rows can be inserted.
               List sortedItems = (List) new ArrayList((Collection) CollectionsKt.sortedWith((List) withContent, new AnalyticsSortComparator(20)));
               GrammarScreenNavArgs audioManager = viewModel.audioManager;
               if (audioManager.showGrammarOverviewHeaderWithTags) {
                  // The overview header goes first and the tutorial row goes last.
                  sortedItems.add(0, new ChapterState(null, true, false, false));
               }

               if (content.hasTutorialSentenceViewItem) {
                  sortedItems.add(new ChapterState(null, false, true, false));
               }

               // The adapter list is cleared even when no items remain, so an empty result empties
               // the display.
               List items = Collections.unmodifiableList(sortedItems);
               ArrayList adapterItems = adapter.items;
               adapterItems.clear();
               if (CollectionsKt.any((Iterable) items)) {
                  adapterItems.addAll((Collection) items);
               }

               adapter.notifyDataSetChanged();
               // One-time jump to an initial tag. The search runs over the unfiltered sentenceTags
               // and takes the first match. The flag is cleared even when no tag matches. A null
               // or blank id, or a cleared flag, shows the Tags panel instead.
               if (viewModel.canLoadSentences) {
                  String initialTagId = audioManager.initialTagId;
                  if (initialTagId != null && !StringsKt.isBlank(initialTagId)) {
                     Object match = null;
                     for (Object tag : sentenceTags) {
                        SentenceTagPair tagPair = ((ChapterState) tag).content;
                        if (Intrinsics.areEqual(tagPair != null ? tagPair.tagId : null, initialTagId)) {
                           match = tag;
                           break;
                        }
                     }

                     ChapterState initialTag = (ChapterState) match;
                     if (initialTag != null) {
                        viewModel.sentenceSubject.onNext(ComposeUiUtilKt.wrapValueOrNull(initialTag));
                     }

                     viewModel.canLoadSentences = false;
                  } else {
                     viewModel.grammarStateSubject.onNext(Panel.Tags);
                  }
               } else {
                  viewModel.grammarStateSubject.onNext(Panel.Tags);
               }
            }
         }

         // Posted for every result, success or not, after the adapter and panel updates.
         viewModel.sentenceLiveData.setValue(new ChallengeEvent(result));
         break;
      }
      }
   }
}
