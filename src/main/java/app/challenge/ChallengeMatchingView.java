/*
 * Shows a matching challenge: an instruction line above a list of options. The constructor
 * inflates the layout and keeps the two views. bindViewModel chooses the instruction from whether
 * the challenge is about pictures, pads it evenly, and sets up the list. The list becomes a spaced
 * grid or a divided vertical list depending on reducedMotion.
 */
package app.challenge;
import org.koin.java.KoinJavaComponent;
import kotlin.Lazy;

import org.jw.jwlanguage.view.decoration.SubtleLineDivider;
import org.jw.jwlanguage.view.recyclerview.GridSpaceItemDecoration;
import app.core.StringResolver;
import org.jw.jwlanguage.data.model.AppStringKey;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ChallengeMatchingView extends ConstraintLayout {

    /**
     * Resolved through Koin on the first translate call, which happens in bindViewModel.
     */
    public final Object localizedStringLazy = KoinJavaComponent.inject(StringResolver.class);

    public final TextView instructionText;
    public final RecyclerView optionList;

    public ChallengeMatchingView(Context context) {
        super(context, null, 0);
        View.inflate(context, 2131558450, this);

        View instructionView = findViewById(2131362016);
        this.instructionText = (TextView) instructionView;

        View listView = findViewById(2131362015);
        this.optionList = (RecyclerView) listView;
    }

    private final StringResolver getJwlLocalizedStringProvider() {
        return (StringResolver) ((Lazy) this.localizedStringLazy).getValue();
    }

    public final void bindViewModel(ChallengeViewModel challengeViewModel) {
        // The isPicture holder must already have a value, because a null Boolean would throw when
        // unboxed here.
        Boolean ispicture = (Boolean) challengeViewModel.challenge.isPicture.getValue();
        AppStringKey str_key = ispicture.booleanValue() ? AppStringKey.CHALLENGE_CHOOSE_MATCHING_PICTURES : AppStringKey.CHALLENGE_CHOOSE_MATCHING_PHRASES;

        String str = this.getJwlLocalizedStringProvider().translate(str_key);
        instructionText.setText(str);
        TextView view = this.instructionText;
        view.setTextAppearance(2132017511);

        int padding = (int) view.getResources().getDimension(2131165292);
        // All four sides get the same padding here. The other challenge views instead switch the
        // bottom padding to the grid spacing.
        view.setPadding(padding, padding, padding, padding);
        boolean reducedMotion = challengeViewModel.reducedMotion;
        RecyclerView list = this.optionList;
        // Every decoration is removed first so that rebinding does not stack spacing or dividers.
        while (list.getItemDecorationCount() > 0) {
            list.removeItemDecorationAt(0);
        }
        if (reducedMotion) {
            Context context = getContext();
            int grid_size = challengeViewModel.gridSize;
            GridLayoutManager layout_manager = new GridLayoutManager(context, grid_size);
            list.setLayoutManager(layout_manager);
            ChallengeViewDimensions dims = challengeViewModel.challengeViewDimensions;
            // The spacing is truncated to whole pixels. For example, 10.9 becomes 10, which is
            // then used as both the list padding and the cell gap.
            int spacing_int = (int) dims.answerGridSpacingPx;
            list.setPadding(spacing_int, spacing_int, spacing_int, spacing_int);
            // Lets items scroll into the padded area instead of being clipped at it.
            list.setClipToPadding(false);
            list.addItemDecoration(new GridSpaceItemDecoration(spacing_int));
        }
        else {
            Context context = getContext();
            LinearLayoutManager layout_manager = new LinearLayoutManager(context);
            list.setLayoutManager(layout_manager);
            list.addItemDecoration(new SubtleLineDivider(context));
        }
        ChallengePresentation challengePresentation = challengeViewModel.challengePresentation;
        ChallengeElementsAdapter challengeElementsAdapter = challengePresentation.challengeElementsAdapter;
        // When the adapter is null, the list keeps its previous adapter.
        if (challengeElementsAdapter != null) {
            list.setAdapter(challengeElementsAdapter);
        }
    }
}
