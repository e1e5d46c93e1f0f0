package app.events;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The app-wide event hub: post hands an event (CardsRemovedEvent, posted by FlashcardRepository)
 * to whoever collects events. Posting never blocks; with no collector the event is dropped.
 */
public final class EventHub {
    public static final EventHub DEFAULT = new EventHub();

    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);

    public final void post(Object event) {
        events.tryEmit(event);
    }
}
