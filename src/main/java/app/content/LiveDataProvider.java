/*
 * Gives PhraseDocumentViewModel its state holders through one Function0 whose kind picks the
 * source. Kinds 0, 1, 2, 4 and 5 return one of the owner's lazily created MutableLiveData fields
 * after a null check. Kind 3 builds an analytics queue for the owner's current document. Any other
 * kind exposes the owner's document state flow as a read-only StateFlow.
 */
package app.content;

import app.analytics.AnalyticsContentType;
import app.analytics.AnalyticsEventQueue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveDataProvider extends Lambda implements Function0 {
   public final int kind;
   /**
    * The view model whose lazy fields, navigation arguments and state flow each branch reads.
    */
   public final PhraseDocumentViewModel owner;

   public LiveDataProvider(PhraseDocumentViewModel owner, int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // getValue resolves the owner's lazy holder on first use, and later calls get the same
            // object. The check then throws on null, so callers never receive a null LiveData.
            androidx.lifecycle.MutableLiveData value = (androidx.lifecycle.MutableLiveData) this.owner.contentState.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            return value;
         }
         case 1: {
            androidx.lifecycle.MutableLiveData value = (androidx.lifecycle.MutableLiveData) this.owner.errorState.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            return value;
         }
         case 2: {
            androidx.lifecycle.MutableLiveData value = (androidx.lifecycle.MutableLiveData) this.owner.titleState.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            return value;
         }
         case 3: {
            app.analytics.AnalyticsEventQueueFactory companion = AnalyticsEventQueue.Companion;
            PhraseDocumentViewModel viewModel = this.owner;
            // The document id comes from the owner's navigation arguments. The check below makes a
            // null id throw before the queue is built.
            String documentId = viewModel.getNavArgs().documentId;
            // PhraseCheckLambda is created with the owner, null and 0, and becomes the queue's
            // third argument next to the id and the PHRASE_DOCUMENT type.
            PhraseCheckLambda check = new PhraseCheckLambda(viewModel, null, 0);
            companion.getClass();
            Intrinsics.checkNotNullParameter(documentId, "documentId");
            return new AnalyticsEventQueue(documentId, AnalyticsContentType.PHRASE_DOCUMENT, check);
         }
         case 4: {
            androidx.lifecycle.MutableLiveData value = (androidx.lifecycle.MutableLiveData) this.owner.languageState.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            return value;
         }
         case 5: {
            androidx.lifecycle.MutableLiveData value = (androidx.lifecycle.MutableLiveData) this.owner.documentState.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            return value;
         }
         default: {
            kotlinx.coroutines.flow.MutableStateFlow stateFlow = this.owner.documentStateFlow;
            // asStateFlow wraps the mutable flow in a read-only view that sees the same values.
            // Updates still have to go through documentStateFlow on the owner.
            return kotlinx.coroutines.flow.FlowKt.asStateFlow(stateFlow);
         }
      }
   }
}
