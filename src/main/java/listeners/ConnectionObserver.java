/*
 * Relays segment-change and disconnect callbacks from one shared instance to every listener held
 * in the static CompositeAdapter. Both methods cast the adapter's target to a queue of references
 * and skip references that have been cleared.
 */
package listeners;

import app.adapter.CompositeAdapter;
import app.galdara.ConnectionListener;
import app.deck.PlaybackSegment;

import java.lang.ref.Reference;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Forwards connection events to the registered listeners.
 */
public final class ConnectionObserver implements ConnectionListener 
{
  /**
   * Shared instance that is meant to be registered as the single ConnectionListener.
   */
  public final static ConnectionObserver instance = new ConnectionObserver();

  /**
   * Its target must be a ConcurrentLinkedQueue of Reference<ConnectionListener>, because both
   * callbacks cast it to that type.
   */
  public final static CompositeAdapter listeners = new CompositeAdapter( 1 );


  @Override public final void onSegmentChanged( PlaybackSegment previousSegment, PlaybackSegment currentSegment )
  {
    for( Reference<ConnectionListener> ref : (ConcurrentLinkedQueue<Reference<ConnectionListener>>) listeners.target )
    {
      ConnectionListener listener = ref.get();
      // Cleared references are skipped but stay in the queue.
      if( listener == null )
        continue;

      listener.onSegmentChanged( previousSegment, currentSegment );
    }
  }

  @Override public final void onDisconnected()
  {
    for( Reference<ConnectionListener> ref : (ConcurrentLinkedQueue<Reference<ConnectionListener>>) listeners.target )
    {
      ConnectionListener listener = ref.get();
      if( listener == null )
        continue;

      listener.onDisconnected();
    }
  }
}
