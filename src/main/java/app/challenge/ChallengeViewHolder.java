/*
 * Holds the views of one challenge cell and paints the cell from its bound item. The constructor
 * looks up either the picture container or the text views, depending on the view type. The adapter
 * later sets item and highlighted before calling applyStyle. applyStyle picks a background color
 * from the item's response state and fades items that can no longer be answered.
 */
package app.challenge;
import kotlin.NoWhenBranchMatchedException;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import challenge.AnswerMark;
import challenge.ChallengeItem;
import app.playback.DispatchLambda;
import app.video.VideoClickListener;

public final class ChallengeViewHolder extends RecyclerView.ViewHolder {
    public ChallengeItem item;
    public final DispatchLambda listener;
    /**
     * This is set only for view type 0. The four text fields stay null for that type, and this one
     * stays null for the others.
     */
    public RelativeLayout pictureLayout;
    public TextView answerText;
    public ViewGroup contentLayout;
    public boolean highlighted;
    public ViewGroup optionsLayout;
    public TextView questionText;
    public final int viewType;

    public ChallengeViewHolder(View view, int viewType, DispatchLambda dispatchLambda) {
        super(view);
        this.viewType = viewType;
        this.listener = dispatchLambda;
        if (viewType == 0) {
            this.pictureLayout = (RelativeLayout) view.findViewById(2131361979);
        } else {
            this.contentLayout = (ViewGroup) view.findViewById(2131361982);
            this.optionsLayout = (ViewGroup) view.findViewById(2131361981);
            this.questionText = (TextView) view.findViewById(2131361978);
            this.answerText = (TextView) view.findViewById(2131361980);
        }
        // The click listener is attached to the whole cell for both view types.
        view.setOnClickListener(new VideoClickListener(7, this));
    }

    /** Colors the background by response state and dims items that can no longer be answered. */
    public final void applyStyle() {
        ChallengeItem challengeItem = this.item;
        if (challengeItem == null) {
            return;
        }
        AnswerMark displayState = challengeItem.getDisplayState();
        boolean inactive = displayState == AnswerMark.NEVER || displayState == AnswerMark.DISABLED;
        boolean highlighted = this.highlighted;
        int viewType = this.viewType;
        int colorRes;
        // Picture cells outside highlighting always get one fixed color, whatever the response
        // state.
        if (!highlighted && viewType == 0) {
            colorRes = 2131099802;
        } else {
            // Response ordinals 0 and 3 give the color that branches 1 and 2 also fall back to.
            // Ordinal 1 gets its own color unless the cell is highlighted and the item has no
            // display state. Ordinal 2 gets its own color unless the item is inactive, and any
            // other ordinal throws NoWhenBranchMatchedException.
            int ordinal = challengeItem.getResponseState().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                        colorRes = 2131099714;
                    } else if (!inactive) {
                        colorRes = 2131100475;
                    } else {
                        colorRes = 2131099714;
                    }
                } else if (!this.highlighted || challengeItem.hasDisplayState()) {
                    colorRes = 2131100474;
                } else {
                    colorRes = 2131099714;
                }
            } else {
                colorRes = 2131099714;
            }
        }
        int color = ContextCompat.getColor(this.itemView.getContext(), colorRes);
        // Inactive items, marked NEVER or DISABLED, drop to 30% opacity.
        float alpha = inactive ? 0.3f : 1.0f;
        if (viewType == 0) {
            RelativeLayout relativeLayout = this.pictureLayout;
            if (relativeLayout != null) {
                relativeLayout.setBackgroundColor(color);
            }
            View imageView = challengeItem.getImageView();
            if (imageView != null) {
                imageView.setAlpha(alpha);
            }
            return;
        }
        ViewGroup viewGroup = this.contentLayout;
        if (viewGroup != null) {
            viewGroup.setBackgroundColor(color);
        }
        // Text cells fade each view in the item's list, which the adapter fills with the question
        // and answer text views.
        List items = challengeItem.getItems();
        if (items != null) {
            for (TextView textView : (List<TextView>) items) {
                textView.setAlpha(alpha);
            }
        }
    }
}
