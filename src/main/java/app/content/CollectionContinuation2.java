/*
 * Continuation object for PhraseDocumentViewModel.buildDocumentItems. Each time it resumes, it
 * stores the incoming result, marks label and passes itself back into that method. Its set,
 * collection, iterator, flag and dictionary fields are left for buildDocumentItems to fill and
 * read between suspensions.
 */
package app.content;

import app.downloads.LocalizedStringDictionary;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionContinuation2 extends ContinuationImpl {
   public Set keySet;
   public Collection source;
   public Iterator iterator;
   public Collection destination;
   public boolean flagOne;
   public boolean flagThree;
   public boolean flagFour;
   public boolean flagTwo;
   public Object result;
   public int label;
   public LocalizedStringDictionary loadedState;
   public final PhraseDocumentViewModel owner;

   public CollectionContinuation2(PhraseDocumentViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORs the sign bit into label and keeps its lower bits intact, before this object is handed
      // back to buildDocumentItems.
      this.label |= Integer.MIN_VALUE;
      return this.owner.buildDocumentItems(null, this);
   }
}
