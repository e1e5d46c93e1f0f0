/*
 * Base for components built on an ObserveLoadingAction: the action's host goes to BaseComponent,
 * and getters read the storage, database and settings services from the action, each passed
 * through checkPresent before it is returned.
 */
package app.events;

import component.BaseComponent;

public abstract class ServiceComponent extends BaseComponent {

	public final ObserveLoadingAction observeLoadingAction;

	public ServiceComponent(ObserveLoadingAction ac) {
		super(ac.host);
		this.observeLoadingAction = ac;
	}

	public final CardPagerAdapter getEventStorage() {
		CardPagerAdapter eventStorage = observeLoadingAction.eventStorage;
		ObserveLoadingAction.checkPresent(eventStorage);
		return eventStorage;
	}

	public final DatabaseService getDatabaseService() {
		DatabaseService databaseService = observeLoadingAction.databaseService;
		ObserveLoadingAction.checkPresent(databaseService);
		return databaseService;
	}

	public final SettingsService getSettingsService() {
		SettingsService settingsService = observeLoadingAction.settingsService;
		ObserveLoadingAction.checkPresent(settingsService);
		return settingsService;
	}

}
