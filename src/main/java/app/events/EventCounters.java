/*
 * Six mutable counters with no behavior; callers read and update each field directly.
 */
package app.events;

public final class EventCounters {

	public long startCount;
	public long endCount;
	public long totalCount;
	public long errorCount;
	public long droppedCount;
	public long batchCount;

}
