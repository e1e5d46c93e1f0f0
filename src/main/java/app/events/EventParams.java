/*
 * Mutable holder of a name, a count and a raw map of values.
 */
package app.events;

import java.util.HashMap;

public final class EventParams {

	public String name;

	public HashMap values;

	public int count;

	public EventParams(String event, int count) {
		this.name = event;
		this.count = count;
	}

	public EventParams() {
	}

}
