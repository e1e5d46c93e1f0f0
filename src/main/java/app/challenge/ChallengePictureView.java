/*
 * Shows a challenge whose prompt is either a picture or text, above an instruction and a list of
 * answers. bindViewModel positions the guideline from the shared dimensions. It shows exactly one
 * of the picture container or the text scroll area, based on the challenge's primary display type.
 * It renders the single question item into that area through ChallengeElementRenderer. It then
 * sets the instruction and the answer list, as the other challenge views do.
 */
package app.challenge;
import org.koin.java.KoinJavaComponent;
import kotlin.Lazy;

import org.jw.jwlanguage.view.decoration.SubtleLineDivider;
import org.jw.jwlanguage.view.recyclerview.GridSpaceItemDecoration;
import app.core.StringResolver;
import challenge.Challenge;
import challenge.ChallengeQuestionViewItem;
import challenge.ElementDisplayType;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.downloads2.ElementStylePackage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ChallengePictureView extends ConstraintLayout {

    public final Object localizedStringLazy = KoinJavaComponent.inject(StringResolver.class);
    public final Guideline guideline;
    public final RelativeLayout pictureContainer;
    public final NestedScrollView answerScroll;
    public final TextView leftText;
    public final TextView rightText;
    public final TextView instructionText;
    public final RecyclerView optionList;

    public ChallengePictureView(Context context) {
        super(context, null, 0);
        View.inflate(context, 2131558449, this);

        View rootView = findViewById(2131362007);
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        View guidelineView = findViewById(2131362006);
        this.guideline = (Guideline) guidelineView;

        View layoutView = findViewById(2131362009);
        ConstraintLayout layout = (ConstraintLayout) layoutView;

        View pictureContainerView = findViewById(2131362011);
        this.pictureContainer = (RelativeLayout) pictureContainerView;

        View answerScrollView = findViewById(2131362014);
        this.answerScroll = (NestedScrollView) answerScrollView;

        View leftRightView = findViewById(2131362013);
        LinearLayout leftRightLayout = (LinearLayout) leftRightView;

        View leftTextView = findViewById(2131362010);
        this.leftText = (TextView) leftTextView;

        View rightTextView = findViewById(2131362012);
        this.rightText = (TextView) rightTextView;

        View instructionView = findViewById(2131362008);
        this.instructionText = (TextView) instructionView;

        View listView = findViewById(2131362005);
        this.optionList = (RecyclerView) listView;
    }

    private final StringResolver getJwlLocalizedStringProvider() {
        return (StringResolver) ((Lazy) this.localizedStringLazy).getValue();
    }

    /**
     * The float pictureSizePx is only used when the primary display type is PICTURE.
     */
    public final void bindViewModel(ChallengeViewModel challengeViewModel, float pictureSizePx) {
        ChallengeViewDimensions challengeViewDimensions = challengeViewModel.challengeViewDimensions;
        Challenge challenge = challengeViewModel.challenge;
        float bottomMarginRatio = challengeViewDimensions.computeBottomMarginRatio(challenge);
        guideline.setGuidelinePercent(bottomMarginRatio);
        ChallengePresentation challengePresentation = challengeViewModel.challengePresentation;
        ElementDisplayType primaryDisplayType = challenge.getPrimaryDisplayType();
        boolean isPicture = (primaryDisplayType == ElementDisplayType.PICTURE);
        // In Android, 0 is VISIBLE and 8 is GONE. The two calls give opposite values, so exactly
        // one of the picture and text areas is shown.
        int visibility = isPicture ? 0 : 8;
        pictureContainer.setVisibility(visibility);
        int not_picture = isPicture ? 8 : 0;
        answerScroll.setVisibility(not_picture);
        ChallengeQuestionViewItem singleQuestionViewItem = challengePresentation.singleQuestionViewItem;
        if (isPicture) {
            Object value = ChallengeElementRenderer.featureFlagsHolder;
            // The size is truncated and used for both width and height, so a 240.8 px size gives a
            // 240 by 240 image.
            int picture_size_int = (int) pictureSizePx;
            ChallengeElementRenderer.renderImage(pictureContainer, singleQuestionViewItem, false, picture_size_int, picture_size_int, ImageView.ScaleType.CENTER_INSIDE);
        }
        else {
            Object value = ChallengeElementRenderer.featureFlagsHolder;
            ElementStylePackage.Companion.getClass();

            // AUDIO and TARGET_TEXT share one set of text styles. Every other non-picture type
            // uses the other set.
            boolean isText = (primaryDisplayType == ElementDisplayType.AUDIO) || (primaryDisplayType == ElementDisplayType.TARGET_TEXT);

            int style_id = isText ? 2132017513 : 2132017514;

            int style_id_likely = isText ? 2132017512 : 2132017514;

            int style_id_secondary = isText ? 2132017517 : 2132017516;

            // Three style ids change with isText. The second and fourth stay fixed whichever set
            // is chosen.
            ElementStylePackage styles = new ElementStylePackage(style_id, 2132017514, style_id_likely, 2132017516, style_id_secondary);

            NestedScrollView scroll = this.answerScroll;
            TextView left = this.leftText;
            TextView right = this.rightText;
            // The question text is split across the left and right text views inside the scroll
            // area.
            ChallengeElementRenderer.renderText(scroll, singleQuestionViewItem, false, left, right, styles);
        }
        ElementDisplayType displayType = challenge.getTargetDisplayType();
        // Only a PICTURE target gets the picture prompt. Any other value, null included, gets the
        // phrase prompt.
        AppStringKey str_key = (displayType == ElementDisplayType.PICTURE) ? AppStringKey.CHALLENGE_CHOOSE_PICTURE : AppStringKey.CHALLENGE_CHOOSE_PHRASE;
        String str = this.getJwlLocalizedStringProvider().translate(str_key);

        instructionText.setText(str);
        TextView view = this.instructionText;
        int padding = (int) view.getResources().getDimension(2131165292);
        view.setTextAppearance(2132017511);
        float spacing = challengeViewDimensions.answerGridSpacingPx;
        boolean reducedMotion = challengeViewModel.reducedMotion;

        // With reducedMotion, the bottom padding is the truncated grid spacing. Otherwise it
        // matches the other three sides.
        view.setPadding(padding, padding, padding, reducedMotion ? (int) spacing : padding);

        RecyclerView list = this.optionList;
        // Old decorations are cleared so that binding again does not add a second divider or
        // spacing.
        while (list.getItemDecorationCount() > 0) {
            list.removeItemDecorationAt(0);
        }
        // The grid uses gridSize columns, with the truncated spacing as both edge padding and cell
        // gaps, and clipping turned off.
        if (reducedMotion) {
            Context context = getContext();
            int grid_size = challengeViewModel.gridSize;
            GridLayoutManager layout_manager = new GridLayoutManager(context, grid_size);
            list.setLayoutManager(layout_manager);
            int spacing_int = (int) spacing;
            list.setPadding(spacing_int, spacing_int, spacing_int, spacing_int);
            list.setClipToPadding(false);
            list.addItemDecoration(new GridSpaceItemDecoration(spacing_int));
        }
        else {
            Context context = getContext();
            LinearLayoutManager layout_manager = new LinearLayoutManager(context);
            list.setLayoutManager(layout_manager);
            list.addItemDecoration(new SubtleLineDivider(context));
        }
        ChallengeElementsAdapter challengeElementsAdapter = challengePresentation.challengeElementsAdapter;
        // A null adapter leaves the current adapter in place.
        if (challengeElementsAdapter != null) {
            list.setAdapter(challengeElementsAdapter);
        }
    }
}
