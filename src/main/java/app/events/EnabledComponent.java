/*
 * Base component that adds itself to the host's enabled count when constructed; a successful
 * initialize adds to the host's active count and marks it initialized, which checkInitialized then
 * requires.
 */
package app.events;

import component.BaseComponent;

public abstract class EnabledComponent extends BaseComponent {

	public boolean initialized;

	public EnabledComponent(AppMeasurementHost host) {
		super(host);
		((AppMeasurementHost) this.host).enabledCount++;
	}

	public final void checkInitialized() {
		if (!initialized) {
			throw new IllegalStateException("Not initialized");
		}
	}

	public final void initialize() {
		if (initialized) {
			throw new IllegalStateException("Can't initialize twice");
		}
		// When onInitialize returns true nothing is counted and initialized stays false, so
		// initialize may be called again.
		if (!onInitialize()) {
			((AppMeasurementHost) host).activeCount
				.incrementAndGet();
			initialized = true;
		}
	}

	/**
	 * @return true to leave the component uninitialized
	 */
	public abstract boolean onInitialize();

}
