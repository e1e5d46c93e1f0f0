/*
 * Builds the downloaded-content tab for WordsPhrasesViewModel as a suspend lambda. It reads the
 * downloaded groups from the owner's lazily resolved document repository and a string dictionary
 * resolved from the owner's localized strings source. If the current state already has a tab, it
 * returns an updated copy of that tab; otherwise it returns a new tab.
 */
package app.content;

import app.support.work.AppSupportKt;
import app.downloads.LocalizedStringDictionary;
import app.content3.MediaRepository;
import app.content3.ContentRepository2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final WordsPhrasesViewModel owner;

   public ScreenStateLoader(WordsPhrasesViewModel owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Creates a new instance for the given continuation and runs its body at once with Unit.
      return ((ScreenStateLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ScreenStateLoader(this.owner, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      WordsPhrasesViewModel viewModel = this.owner;
      // documentRepository is a kotlin.Lazy, so this call may create the repository the first time
      // it runs.
      kotlinx.collections.immutable.ImmutableList dateRange = ((ContentRepository2) (MediaRepository) ((kotlin.Lazy) viewModel.documentRepository).getValue()).getDownloadedGroups();
      LocalizedStringDictionary dictionary = AppSupportKt.resolveDataStore(viewModel.getLocalizedStringsSource());
      ReadyDownloadedScreenState currentState = viewModel.getCurrentState();
      // Both the current state and its tab must be present for the copy path to run. If either one
      // is null, execution falls through to building a new tab.
      if (currentState != null) {
         DownloadedTab downloadedTab = currentState.downloadedTab;
         if (downloadedTab != null) {
            // Copies the existing tab with the new dictionary and groups, and copy$default handles
            // the remaining fields.
            return DownloadedTab.copy$default(downloadedTab, dictionary, dateRange, false, false, 12);
         }
      }
      // Without a current tab, the result is a new tab built with false and true as its two
      // boolean arguments.
      return new DownloadedTab(dictionary, dateRange, false, true);
   }
}
