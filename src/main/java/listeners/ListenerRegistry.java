/*
 * Builds the shared ObserverDispatcher once and gives it its queue before publishing it.
 */
package listeners;

import app.adapter.CompositeAdapter;

public abstract class ListenerRegistry
{
  public static final ObserverDispatcher listeners;

  static
  {
    ObserverDispatcher dispatcher = new ObserverDispatcher();
    dispatcher.queue = new CompositeAdapter( 1 );
    listeners = dispatcher;
  }
}
