/*
 * Builds the lesson header row in code and inserts it at the top of the given container: a
 * ConstraintLayout with an edit button pinned to the end and a horizontal RecyclerView filling the
 * space before it. The list shows the shared GaldaRaAdapter. After the adapter's
 * updateSelectedCards changes selection flags, scrollToSelection brings the affected cards into
 * view and has the adapter rebind them, which starts their fades.
 */
package app.galdara;
import androidx.constraintlayout.widget.ConstraintSet;
import org.koin.java.KoinJavaComponent;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jw.jwlanguage.data.model.AppStringKey;
import app.core.StringResolver;
import app.video.VideoClickListener;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import org.jw.jwlanguage.R;

// Header row with an edit button and the horizontal timeline list, built in code as a ConstraintLayout.
public final class GaldaRaHeader {

    public final GaldaRaAdapter adapter;
    public final GaldaRaFragment fragmentListener;
    public final RecyclerView recyclerView;
    public final TextView editButton;

    // Builds the header into `headerContainer`.
    public GaldaRaHeader(final ViewGroup headerContainer,
                             final GaldaRaAdapter adapter,
                             final GaldaRaFragment fragmentListener) {
        this.adapter = adapter;
        this.fragmentListener = fragmentListener;

        final Context ctx = headerContainer.getContext();
        final int spacing = (int) ctx.getResources().getDimension(R.dimen.basic_spacing_small);

        headerContainer.setBackgroundColor(ContextCompat.getColor(ctx, R.color.bg));

        // ConstraintLayout root with edit button | recyclerView.
        final ConstraintLayout root = new ConstraintLayout(ctx);
        root.setBackgroundColor(ContextCompat.getColor(ctx, R.color.bg));
        root.setPadding(spacing, 0, 0, 0);
        // An inherited direction lets the START and END constraints below follow right-to-left
        // layouts.
        root.setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);

        // Edit button.
        editButton = new TextView(ctx);
        // ConstraintSet addresses views by id, so each child needs a generated id before it is
        // connected.
        editButton.setId(View.generateViewId());
        editButton.setPadding(spacing, spacing, spacing, spacing);
        editButton.setText(((StringResolver) KoinJavaComponent.get(StringResolver.class)).translate(AppStringKey.COMMON_EDIT));
        editButton.setTextAppearance(2132017496);
        final TypedValue chosenBg = new TypedValue();
        // Resolving selectableItemBackground from the theme gives the button the platform's touch
        // feedback.
        editButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, chosenBg, true);
        editButton.setBackgroundResource(chosenBg.resourceId);
        editButton.setClickable(true);
        editButton.setOnClickListener(new VideoClickListener(5, this));
        root.addView(editButton, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

        // clone must run after addView so the set knows the button; applyTo then writes the
        // constraints back into its layout params.
        final ConstraintSet constraints = new ConstraintSet();
        constraints.clone(root);
        constraints.connect(editButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        constraints.connect(editButton.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        constraints.connect(editButton.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        constraints.applyTo(root);

        // Timeline list between the parent start and the edit button.
        recyclerView = new RecyclerView(ctx, null);
        recyclerView.setId(View.generateViewId());
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.bg));
        // A MATCH_CONSTRAINT width lets the list stretch between its start and end constraints.
        root.addView(recyclerView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

        // The second set is cloned after the first was applied, so it carries the button's
        // constraints and applying it keeps them.
        final ConstraintSet recyclerConstraints = new ConstraintSet();
        recyclerConstraints.clone(root);
        recyclerConstraints.connect(recyclerView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        recyclerConstraints.connect(recyclerView.getId(), ConstraintSet.END, editButton.getId(), ConstraintSet.START, spacing);
        recyclerConstraints.connect(recyclerView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        recyclerConstraints.connect(recyclerView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        // constrainedWidth keeps the list within the space before the edit button even when its
        // content is wider.
        recyclerConstraints.getConstraint(recyclerView.getId()).layout.constrainedWidth = true;
        recyclerConstraints.applyTo(root);

        // Index 0 puts the header first in the container.
        headerContainer.addView(root, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // Scrolls so the changed cards are visible, then rebinds them.
    public void scrollToSelection(final Pair<Integer, Integer> cardIndices) {
        final int firstCardIndex = ((Number) cardIndices.getFirst()).intValue();
        final int secondCardIndex = ((Number) cardIndices.getSecond()).intValue();
        final int max = this.adapter.items.size() - 1;
        int scrollTarget;

        // Looks one card past the new selection unless it is first or last. Example: 10 items give
        // max 9; index 4 targets 5, while 0 and 9 stay as they are and -1 stays -1.
        if (1 <= secondCardIndex && secondCardIndex < max) {
            scrollTarget = secondCardIndex + 1;
        }
        else {
            scrollTarget = secondCardIndex;
        }
        // The largest of 0, the old position, the new position and the look-ahead is scrolled to,
        // so -1 values never win. With old 7 and new 4, the list is 0, 7, 4, 5 and the scroll goes
        // to 7.
        final List<Integer> list = CollectionsKt.listOf(0, firstCardIndex, secondCardIndex, scrollTarget);
        // maxOrNull cannot return null for this four-element list, so the 0 fallback is not
        // reached.
        final Integer scrollPosition = CollectionsKt.maxOrNull(list);
        this.recyclerView.scrollToPosition((scrollPosition != null) ? scrollPosition : 0);
        // A position of -1 means not found and is skipped; rebinding the others lets
        // onBindViewHolder run the fades.
        if (firstCardIndex > -1) {
            this.adapter.notifyItemChanged(firstCardIndex);
        }
        if (secondCardIndex > -1) {
            this.adapter.notifyItemChanged(secondCardIndex);
        }
    }
}
