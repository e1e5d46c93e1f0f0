/*
 * Checks that, with the show-text preference off, a DeckViewModel built from 1, false and an empty
 * list returns its elements adapter from getAdapter and again from createNewAdapter.
 */
package org.jw.jwlanguage.view.presenter.deck;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.feature.LaunchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The older deck screen's model over a phrase deck, with the shared show-text choice turned off on picture lists. */
@RunWith(RobolectricTestRunner.class)
public class DeckViewModelTest {

    @Test
    public void aPhraseDeckKeepsItsElementsAdapterWhileTextIsHidden() {
        // The preference is written while LaunchActivity is set up, and try-with-resources closes
        // the controller when the block ends.
        try (ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup()) {
            RepositoryFactory.INSTANCE.getUserPreferenceRepository().saveUserPreference(UserPreference.PICTURE_LIST_VIEW_SHOW_TEXT, false);

            DeckViewModel viewModel = new DeckViewModel(1, false, new ArrayList<>());

            assertNotNull(viewModel.getAdapter());
            assertSame(viewModel.getElementsAdapter(), viewModel.getAdapter());
            // createNewAdapter hands back the existing elements adapter instead of building
            // another, so every caller shares one instance.
            assertSame(viewModel.getElementsAdapter(), viewModel.createNewAdapter());
        }
    }
}
