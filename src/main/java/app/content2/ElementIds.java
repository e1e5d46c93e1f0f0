/*
 * Collects the elementId of each Element into a sorted concurrent set.
 */
package app.content2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentSkipListSet;

public final class ElementIds {
    /**
     * Repeated ids collapse and an empty list yields an empty set.
     */
    public static ConcurrentSkipListSet collectElementIds(ArrayList elements) {
        ConcurrentSkipListSet concurrentSkipListSet = new ConcurrentSkipListSet();
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            concurrentSkipListSet.add(((Element) it.next()).elementId);
        }
        return concurrentSkipListSet;
    }
}
