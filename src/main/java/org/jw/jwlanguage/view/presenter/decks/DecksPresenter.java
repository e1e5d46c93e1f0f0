/*
 * Declares the callbacks the deck list screen's view sends to its presenter.
 */
package org.jw.jwlanguage.view.presenter.decks;

import android.view.View;

import org.jw.jwlanguage.view.presenter.Presenter;

interface DecksPresenter extends Presenter {
    void onBackupRestoreClicked(View view);
}
