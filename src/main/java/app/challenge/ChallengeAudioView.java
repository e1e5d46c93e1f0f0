/*
 * Shows a challenge whose prompt is audio. The constructor inflates the layout, keeps references
 * to its child views and labels the play control. bindViewModel then applies one view model: it
 * positions a guideline, picks the instruction text from the target display type, and sets up the
 * answer list. The list becomes a spaced grid or a divided vertical list depending on
 * reducedMotion. Strings come from a StringResolver that Koin injects lazily.
 */
package app.challenge;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import androidx.core.content.ContextCompat;

import org.jw.jwlanguage.view.decoration.SubtleLineDivider;
import org.jw.jwlanguage.view.recyclerview.GridSpaceItemDecoration;
import app.core.StringResolver;
import challenge.Challenge;
import challenge.ElementDisplayType;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.video.VideoClickListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ChallengeAudioView extends ConstraintLayout {

    /**
     * Resolved from Koin on first use, which already happens inside the constructor. The resolver
     * must therefore be registered before this view is created.
     */
    public final Object localizedStringLazy = KoinJavaComponent.inject(StringResolver.class);

    public final Guideline guideline;
    public final ConstraintLayout layout;
    public final ImageView playIcon;
    public final TextView primaryText;
    public final TextView instructionText;
    public final RecyclerView optionList;
    /**
     * Starts as ServiceProviderFunction.ANSWER_PROVIDER and changes only through the
     * release-suffixed setter.
     */
    public Function0 onQuestionClicked;

    public ChallengeAudioView(Context context) {
        super(context, null, 0);
        this.onQuestionClicked = ServiceProviderFunction.ANSWER_PROVIDER;
        // Inflating into this view must come first, or the findViewById calls below would find
        // nothing.
        View.inflate(context, 2131558448, this);

        int bg_color = ContextCompat.getColor(context, 2131099714);
        setBackgroundColor(bg_color);

        View rootView = findViewById(2131361999);
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        View guidelineView = findViewById(2131361998);
        this.guideline = (Guideline) guidelineView;

        View layoutView = findViewById(2131362001);
        this.layout = (ConstraintLayout) layoutView;

        View audioLayoutView = findViewById(2131362003);
        ViewGroup audioLayout = (ViewGroup) audioLayoutView;

        // Only the inner layout gets this listener, built with kind 9 and a reference to this
        // view. Clicks elsewhere in the view are not routed through it.
        VideoClickListener clickListener = new VideoClickListener(9, this);
        layout.setOnClickListener(clickListener);

        View playIconView = findViewById(2131362002);
        this.playIcon = (ImageView) playIconView;

        View primaryTextView = findViewById(2131362004);
        this.primaryText = (TextView) primaryTextView;

        // The play label is translated once here and is not refreshed when a view model is bound.
        String audioText = this.getJwlLocalizedStringProvider().translate(AppStringKey.COMMON_PLAY_AUDIO);

        primaryText.setText(audioText);
        primaryText.setTextAppearance(2132017515);
        View instructionView = findViewById(2131362000);
        this.instructionText = (TextView) instructionView;

        View listView = findViewById(2131361997);
        this.optionList = (RecyclerView) listView;
    }

    private final StringResolver getJwlLocalizedStringProvider() {
        return (StringResolver) ((Lazy) this.localizedStringLazy).getValue();
    }

    public final Function0 getOnQuestionClicked$jwlanguage_release() {
        return this.onQuestionClicked;
    }

    public final void bindViewModel(ChallengeViewModel challengeViewModel) {
        ChallengeViewDimensions challengeViewDimensions = challengeViewModel.challengeViewDimensions;
        Challenge challenge = challengeViewModel.challenge;
        // The guideline percent comes from the shared dimensions, computed for this particular
        // challenge.
        float bottomMarginRatio = challengeViewDimensions.computeBottomMarginRatio(challenge);
        guideline.setGuidelinePercent(bottomMarginRatio);
        ElementDisplayType displayType = challenge.getTargetDisplayType();
        // Only a PICTURE target gets the picture prompt. Every other type, including a null one,
        // gets the phrase prompt.
        AppStringKey str_key = (displayType == ElementDisplayType.PICTURE) ? AppStringKey.CHALLENGE_CHOOSE_PICTURE_FOR_AUDIO : AppStringKey.CHALLENGE_CHOOSE_PHRASE_FOR_AUDIO;
        String str = this.getJwlLocalizedStringProvider().translate(str_key);

        instructionText.setText(str);
        TextView view = this.instructionText;
        // getDimension returns pixels as a float, and the cast drops the fraction.
        int padding = (int) view.getResources().getDimension(2131165292);
        view.setTextAppearance(2132017511);
        // The same float spacing later sets list padding and grid gaps. For example, 12.8 becomes
        // 12 px after each int cast.
        float spacing = challengeViewDimensions.answerGridSpacingPx;
        boolean reducedMotion = challengeViewModel.reducedMotion;

        // Bottom padding matches the grid spacing when the answers are shown as a grid
        view.setPadding(padding, padding, padding, reducedMotion ? (int) spacing : padding);

        RecyclerView list = this.optionList;
        // Clearing every decoration first keeps repeated binds from stacking dividers or grid gaps
        // on the same list.
        while (list.getItemDecorationCount() > 0) {
            list.removeItemDecorationAt(0);
        }
        // With reducedMotion, answers form a grid with gridSize columns. Each edge gets
        // spacing-sized padding, and the decoration adds the gaps between cells.
        if (reducedMotion) {
            Context context = getContext();
            int grid_size = challengeViewModel.gridSize;
            GridLayoutManager layout_manager = new GridLayoutManager(context, grid_size);
            list.setLayoutManager(layout_manager);
            int spacing_int = (int) spacing;
            list.setPadding(spacing_int, spacing_int, spacing_int, spacing_int);
            // Turning off clipping lets items scroll through the padded edge instead of being cut
            // at it.
            list.setClipToPadding(false);
            list.addItemDecoration(new GridSpaceItemDecoration(spacing_int));
        }
        else {
            Context context = getContext();
            LinearLayoutManager layout_manager = new LinearLayoutManager(context);
            list.setLayoutManager(layout_manager);
            // Without reducedMotion, items are stacked one per row and separated by a thin
            // divider.
            list.addItemDecoration(new SubtleLineDivider(context));
        }
        ChallengePresentation challengePresentation = challengeViewModel.challengePresentation;
        ChallengeElementsAdapter challengeElementsAdapter = challengePresentation.challengeElementsAdapter;
        // A null adapter leaves whatever adapter the list already had.
        if (challengeElementsAdapter != null) {
            list.setAdapter(challengeElementsAdapter);
        }
    }

    public final void setOnQuestionClicked$jwlanguage_release(Function0 onQuestionClicked) {
        this.onQuestionClicked = onQuestionClicked;
    }
}
