/*
 * Builds, once at class load, a fixed set of event filters: one for each ViewStateSource event
 * type from ENTER to CLICK, kept in insertion order, plus a separate filter for PRIMARY that is
 * kept out of that set.
 */
package app.analytics.filter;

import app.graphics.shadow.ViewStateSource;

import java.util.Iterator;
import java.util.LinkedHashSet;


import app.events.EventFilter;
import app.events.EventType;

public abstract class TrackedEvents {
    /**
     * Iterates in the order the six types are listed in the static block; filters that compare
     * equal are stored only once.
     */
    public static final LinkedHashSet FILTERS;
    public static final EventFilter PRIMARY_FILTER;

    static {
        EventType enter = ViewStateSource.ENTER;
        EventType exit = ViewStateSource.EXIT;
        EventType show = ViewStateSource.SHOW;
        EventType hide = ViewStateSource.HIDE;
        EventType resize = ViewStateSource.RESIZE;
        EventType click = ViewStateSource.CLICK;
        Iterable asList = ArrayUtils.asList(new EventType[]{enter, exit, show, hide, resize, click});
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = ((Iterable) asList).iterator();
        while (it.hasNext()) {
            EventType eventType = (EventType) it.next();
            linkedHashSet.add(EventFilter.of(eventType));
        }
        FILTERS = linkedHashSet;
        PRIMARY_FILTER = EventFilter.of(ViewStateSource.PRIMARY);
    }
}
