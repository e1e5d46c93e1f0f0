/*
 * Fans each LifecycleListener callback out to the listeners held in its CompositeAdapter. Each
 * method casts the adapter's target to a ConcurrentLinkedQueue of references and calls every live
 * listener in queue order on the calling thread. Null entries and cleared references are skipped.
 * No callback catches exceptions, so a listener that throws stops delivery to the listeners after
 * it.
 */
package listeners;

import app.adapter.CompositeAdapter;
import app.content2.ChapterState;
import app.content2.QuizState;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import app.content2.SentencePermutationPairView;

import events.LifecycleListener;

import java.lang.ref.Reference;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class LifecycleDispatcher implements LifecycleListener
{
  /**
   * Has no initializer; it must be assigned before any callback runs, as LifecycleRegistry does,
   * or the loops throw NullPointerException.
   */
  public CompositeAdapter listeners;

  @Override public final void onClear()
  {
    // ConcurrentLinkedQueue iteration never throws ConcurrentModificationException, so listeners
    // may be added or removed during dispatch; whether a newly added one sees this event is not
    // guaranteed.
    for( Reference<LifecycleListener> listenerRef : (ConcurrentLinkedQueue<Reference<LifecycleListener>>) this.listeners.target )
    {
      if( listenerRef == null )
        continue;

      LifecycleListener listener = listenerRef.get();
      if( listener == null )
        continue;

      listener.onClear();
    }
  }


  @Override public final void onRefresh()
  {
    for( Reference<LifecycleListener> listenerRef : (ConcurrentLinkedQueue<Reference<LifecycleListener>>) this.listeners.target )
    {
      if( listenerRef == null )
        continue;

      LifecycleListener listener = listenerRef.get();
      if( listener == null )
        continue;

      listener.onRefresh();
    }
  }


  @Override public final void onQuizStateChanged( QuizState state )
  {
    for( Reference<LifecycleListener> listenerRef : (ConcurrentLinkedQueue<Reference<LifecycleListener>>) this.listeners.target )
    {
      if( listenerRef == null )
        continue;

      LifecycleListener listener = listenerRef.get();
      if( listener == null )
        continue;

      listener.onQuizStateChanged( state );
    }
  }


  /**
   * Each listener gets the same state object.
   */
  @Override public final void onChapterStateChanged( ChapterState state )
  {
    for( Reference<LifecycleListener> listenerRef : (ConcurrentLinkedQueue<Reference<LifecycleListener>>) this.listeners.target )
    {
      if( listenerRef == null )
        continue;

      LifecycleListener listener = listenerRef.get();
      if( listener == null )
        continue;

      listener.onChapterStateChanged( state );
    }
  }


  /**
   * viewItem and selected are passed on unchanged to every listener.
   */
  @Override public final void onSentenceControlChanged( SentenceControlViewItem viewItem, boolean selected )
  {
    for( Reference<LifecycleListener> listenerRef : (ConcurrentLinkedQueue<Reference<LifecycleListener>>) this.listeners.target )
    {
      if( listenerRef == null )
        continue;

      LifecycleListener listener = listenerRef.get();
      if( listener == null )
        continue;

      listener.onSentenceControlChanged( viewItem, selected );
    }
  }


  @Override public final void onSentencePermutationChanged( SentencePermutationPairView permutationPair )
  {
    for( Reference<LifecycleListener> listenerRef : (ConcurrentLinkedQueue<Reference<LifecycleListener>>) this.listeners.target )
    {
      if( listenerRef == null )
        continue;

      LifecycleListener listener = listenerRef.get();
      if( listener == null )
        continue;

      listener.onSentencePermutationChanged( permutationPair );
    }
  }

}
