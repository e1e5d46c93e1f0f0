/*
 * Builds the deck grid inside a parent view group and draws nothing itself. The constructor
 * inflates the decks layout into the parent and sets up a RecyclerView with margin decoration, an
 * auto-fitting grid and the view model's adapter. It also labels a backup button with a translated
 * string and makes it call back into the presenter. Afterwards, the presenter toggles the
 * container's visibility and calls onDestroy to release the adapter.
 */
package org.jw.jwlanguage.view.presenter.decks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.view.recyclerview.DecksAdapter;
import org.jw.jwlanguage.view.recyclerview.GridAutofitLayoutManager;
import org.jw.jwlanguage.view.recyclerview.MarginItemDecoration;

public class DecksView extends View {

    private DecksViewModel decksViewModel;
    private ViewGroup decksViewContainer;

    /**
     * Leaves the view model and container null; toggleVisibility tolerates a null container.
     */
    public DecksView(Context context) {
        super(context);
    }

    public DecksView(Context context, ViewGroup parentViewGroup, DecksPresenter presenter, DecksViewModel decksViewModel) {
        super(context);
        this.decksViewModel = decksViewModel;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent as root attaches the inflated layout to it, so the lookups that
        // follow search the parent for the new children.
        inflater.inflate(R.layout.decks_view, parentViewGroup);

        this.decksViewContainer = parentViewGroup.findViewById(R.id.decksViewContainer);

        RecyclerView decksRecyclerView = parentViewGroup.findViewById(R.id.decksRecyclerView);
        decksRecyclerView.addItemDecoration(new MarginItemDecoration(context));

        // The dimension is truncated to whole pixels before being passed as the preferred card
        // width; for example, 150.7 becomes 150.
        int preferredDeckWith = (int) context.getResources().getDimension(R.dimen.deck_card_preferred_width);
        decksRecyclerView.setLayoutManager(new GridAutofitLayoutManager(context, preferredDeckWith));

        DecksAdapter adapter = this.decksViewModel.getDecksRecyclerViewAdapter();
        decksRecyclerView.setAdapter(adapter);

        MaterialButton goToBackupRestoreButton = parentViewGroup.findViewById(R.id.goToBackupRestoreButton);
        goToBackupRestoreButton.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.BACKUP_SECTION_TITLE));
        goToBackupRestoreButton.setOnClickListener(view -> {
            if (presenter != null) {
                // Passes this DecksView itself, not the clicked button, as the view argument.
                presenter.onBackupRestoreClicked(DecksView.this);
            }
        });
    }

    void onDestroy() {
        this.decksViewModel.onViewDestroy();
    }

    public DecksViewModel getDecksViewModel() {
        return decksViewModel;
    }

    void toggleVisibility(int visibility) {
        if (this.decksViewContainer != null) {
            this.decksViewContainer.setVisibility(visibility);
        }
    }
}
