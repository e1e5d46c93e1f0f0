/*
 * Holds one shared EventBus that all callers reach through the static field.
 */
package listeners;

public abstract class EventBusHolder
{
  public static final EventBus bus = new EventBus();


}
