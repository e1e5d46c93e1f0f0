package org.jw.jwlanguage.view.presenter;

/**
 * A Presenter handles the logic behind a view.
 */
public interface Presenter {

    /**
     * Get the type of presenter
     *
     * @return The {@link PresenterType} of this instance.
     */
    PresenterType getPresenterType();

    /**
     * Will refresh the View associated with this Presenter.
     */
    void refresh();
}
