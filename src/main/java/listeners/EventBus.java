/*
 * Forwards activity-mode changes to the referenced listeners in its CompositeAdapter, skipping
 * null entries and cleared references.
 */
package listeners;

import app.adapter.CompositeAdapter;
import app.downloads2.ActivityMode;

import events.EventListener;

import java.lang.ref.Reference;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class EventBus implements EventListener
{
  public final CompositeAdapter listeners = new CompositeAdapter( 1 );


  @Override public final void onActivityModeChanged( ActivityMode activityMode )
  {
    for( Reference<EventListener> listenerRef : (ConcurrentLinkedQueue<Reference<EventListener>>) listeners.target )
    {
      // Null queue entries and cleared referents are tolerated, not removed.
      if( listenerRef == null )
        continue;

      EventListener listener = listenerRef.get();
      if( listener == null )
        continue;

      listener.onActivityModeChanged( activityMode );
    }
  }
}
