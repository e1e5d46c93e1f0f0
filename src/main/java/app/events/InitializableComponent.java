package app.events;

/**
 * A component with an initialization phase that is counted on the loading action.
 */
public abstract class InitializableComponent extends ServiceComponent {

	public boolean initialized;

	public InitializableComponent(ObserveLoadingAction observeLoadingAction) {
		super(observeLoadingAction);
		// Every subclass instance adds one to componentCount at construction, whether or not it is
		// ever initialized.
		observeLoadingAction.componentCount++;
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
		onInitialize();
		// Counted only after onInitialize returns; if it throws, initialized stays false and
		// initialize may be called again.
		observeLoadingAction.initializedCount++;
		initialized = true;
	}

	/**
	 * Performs the component's own initialization; the result is ignored by {@link #initialize()}.
	 */
	public abstract boolean onInitialize();

}
