/*
 * Relays animation tokens to each live ObserverListener referenced in its adapter, skipping null
 * entries and cleared references.
 */
package listeners;

import app.adapter.CompositeAdapter;
import app.downloads2.AnimationToken;

import events.ObserverListener;

import java.lang.ref.Reference;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ObserverDispatcher implements ObserverListener
{
  /**
   * Must be set before onAnimationToken runs; ListenerRegistry assigns it.
   */
  public CompositeAdapter queue;

  @Override public final void onAnimationToken( AnimationToken token )
  {
    for( Reference<ObserverListener> listenerRef : (ConcurrentLinkedQueue<Reference<ObserverListener>>) queue.target )
    {
      if( listenerRef == null )
        continue;

      ObserverListener listener = listenerRef.get();
      if( listener == null )
        continue;

      listener.onAnimationToken( token );
    }
  }
}
