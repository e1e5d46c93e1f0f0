/*
 * Builds the shared LifecycleDispatcher once and gives it its adapter before publishing it.
 */
package listeners;

import app.adapter.CompositeAdapter;

public abstract class LifecycleRegistry
{
  public static final LifecycleDispatcher listeners;

  static
  {
    LifecycleDispatcher dispatcher = new LifecycleDispatcher();
    dispatcher.listeners = new CompositeAdapter( 1 );
    listeners = dispatcher;
  }
}
