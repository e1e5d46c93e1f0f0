/*
 * Immutable record of an event's name, enabled flag and timestamp, each set once by the
 * constructor.
 */
package app.events;

public final class EventRecord {
    public final boolean enabled;
    public final String name;
    public final long timestamp;

    public EventRecord(String name, boolean enabled, long timestamp) {
        this.name = name;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
