/*
 * Describes one analytics event: its type, its event-specific attributes and whether language
 * attributes are added. Two lazy values come from EventAttributesProvider: commonAttributes (mode
 * 1) holds the language attributes, and bundle (mode 0) merges both maps into an Android Bundle.
 * Because bundle reads commonAttributes, the first bundle access computes both. Equality and
 * hashing use only the three constructor values, never the lazy ones. toString builds a multi-line
 * debug listing with keys sorted.
 */
package app.analytics;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEvent {
    public static final Object Companion = new Object();
    public final AnalyticsEventType eventType;
    public final Map eventSpecificAttributes;
    public final boolean withLanguageAttributes;
    public final kotlin.Lazy commonAttributes;
    public final kotlin.Lazy bundle;


    public AnalyticsEvent(AnalyticsEventType analyticsEventType, Map map, boolean withLanguageAttributes) {
        // Both parameters must be non-null; a null fails here at construction rather than later in
        // the lazy producers.
        Intrinsics.checkNotNullParameter(analyticsEventType, "jwlAnalyticsEventType");
        Intrinsics.checkNotNullParameter(map, "eventSpecificAttributes");
        this.eventType = analyticsEventType;
        this.eventSpecificAttributes = map;
        this.withLanguageAttributes = withLanguageAttributes;
        // Kotlin lazy runs the producer once on the first getValue and caches the result; nothing
        // is computed if neither value is read.
        this.commonAttributes = kotlin.LazyKt.lazy(new EventAttributesProvider(this, 1));
        this.bundle = kotlin.LazyKt.lazy(new EventAttributesProvider(this, 0));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyticsEvent)) {
            return false;
        }
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) obj;
        return this.eventType == analyticsEvent.eventType && Intrinsics.areEqual(this.eventSpecificAttributes, analyticsEvent.eventSpecificAttributes) && this.withLanguageAttributes == analyticsEvent.withLanguageAttributes;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields equals compares, as (type * 31 + attributes) * 31 + flag,
        // so equal events hash equally.
        return Boolean.hashCode(this.withLanguageAttributes) + ((this.eventSpecificAttributes.hashCode() + (this.eventType.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("Event Name: " + this.eventType.eventName);
        sb.append('\n');
        Map map = this.eventSpecificAttributes;
        if (!map.isEmpty()) {
            sb.append("Event Attributes\n");
            // Comparator mode 0 casts each key to String, so a non-String key throws
            // ClassCastException; keys print in ascending order, a null key first.
            for (Map.Entry entry : (List<Map.Entry>) kotlin.collections.CollectionsKt.sortedWith((Iterable) map.entrySet(), new AnalyticsSortComparator(0))) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                sb.append("\t" + key + "=" + value);
                sb.append('\n');
            }
        }
        // Reading commonAttributes here computes it if needed, which looks up the language
        // repository through Koin.
        if (!((Map) this.commonAttributes.getValue()).isEmpty()) {
            sb.append("Common Attributes\n");
            for (Map.Entry entry2 : (List<Map.Entry>) kotlin.collections.CollectionsKt.sortedWith((Iterable) ((Map) this.commonAttributes.getValue()).entrySet(), new AnalyticsSortComparator(1))) {
                Object key2 = entry2.getKey();
                Object value2 = entry2.getValue();
                sb.append("\t" + key2 + "=" + value2);
                sb.append('\n');
            }
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    // bit 2 of the mask replaces the attributes with an empty map
    public AnalyticsEvent(AnalyticsEventType analyticsEventType, Map map, int i) {
        // This path always sets withLanguageAttributes to true; for example, a mask of 2 drops map
        // and sends an empty map, while a mask of 0 keeps map.
        this(analyticsEventType, (i & 2) != 0 ? kotlin.collections.MapsKt.emptyMap() : map, true);
    }
}
