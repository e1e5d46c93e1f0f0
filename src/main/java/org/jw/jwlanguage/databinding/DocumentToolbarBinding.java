/*
 * Gives typed access to the seventeen views of the document_toolbar layout. These are a
 * LinearLayout root and sixteen required descendants: image actions, two text views, a
 * DonutProgress widget, and left and right layouts grouped under a selection-mode and a
 * summary-mode RelativeLayout. Both inflate overloads inflate the layout and call bind. bind can
 * also wrap a tree inflated elsewhere. bind looks up each descendant in a fixed order and casts
 * the root. It either returns a binding whose every field is non-null or throws, naming the first
 * missing view. Because of this, toolbar code can use any field without null checks.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.jw.jwlanguage.R;

public final class DocumentToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView docActionAddToDeck;

    @NonNull
    public final ImageView docActionCopyToClipboard;

    @NonNull
    public final ImageView docActionDownload;

    @NonNull
    public final ImageView docActionEnterSelectionMode;

    @NonNull
    public final ImageView docActionExitSelectionMode;

    @NonNull
    public final DonutProgress docActionProgressDonut;

    @NonNull
    public final ImageView docActionRemoveFromDeck;

    @NonNull
    public final ImageView docActionSelectAll;

    @NonNull
    public final TextView docActionSelectedCount;

    @NonNull
    public final TextView docActionSummary;

    /**
     * Same object as the private root that getRoot returns; bind passes the one cast result for
     * both.
     */
    @NonNull
    public final LinearLayout documentToolbar;

    @NonNull
    public final RelativeLayout selectionModeLayout;

    @NonNull
    public final LinearLayout selectionModeLayoutLeft;

    @NonNull
    public final LinearLayout selectionModeLayoutRight;

    @NonNull
    public final RelativeLayout summaryModeLayout;

    @NonNull
    public final LinearLayout summaryModeLayoutLeft;

    @NonNull
    public final LinearLayout summaryModeLayoutRight;

    /**
     * Takes the root first, then the remaining views in the order bind looks them up.
     * documentToolbar receives the same object as rootView.
     */
    private DocumentToolbarBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView docActionAddToDeck, @NonNull ImageView docActionCopyToClipboard,
            @NonNull ImageView docActionDownload,
            @NonNull ImageView docActionEnterSelectionMode,
            @NonNull ImageView docActionExitSelectionMode,
            @NonNull DonutProgress docActionProgressDonut,
            @NonNull ImageView docActionRemoveFromDeck, @NonNull ImageView docActionSelectAll,
            @NonNull TextView docActionSelectedCount, @NonNull TextView docActionSummary,
            @NonNull LinearLayout documentToolbar,
            @NonNull RelativeLayout selectionModeLayout,
            @NonNull LinearLayout selectionModeLayoutLeft,
            @NonNull LinearLayout selectionModeLayoutRight,
            @NonNull RelativeLayout summaryModeLayout, @NonNull LinearLayout summaryModeLayoutLeft,
            @NonNull LinearLayout summaryModeLayoutRight) {
        this.rootView = rootView;
        this.docActionAddToDeck = docActionAddToDeck;
        this.docActionCopyToClipboard = docActionCopyToClipboard;
        this.docActionDownload = docActionDownload;
        this.docActionEnterSelectionMode = docActionEnterSelectionMode;
        this.docActionExitSelectionMode = docActionExitSelectionMode;
        this.docActionProgressDonut = docActionProgressDonut;
        this.docActionRemoveFromDeck = docActionRemoveFromDeck;
        this.docActionSelectAll = docActionSelectAll;
        this.docActionSelectedCount = docActionSelectedCount;
        this.docActionSummary = docActionSummary;
        this.documentToolbar = documentToolbar;
        this.selectionModeLayout = selectionModeLayout;
        this.selectionModeLayoutLeft = selectionModeLayoutLeft;
        this.selectionModeLayoutRight = selectionModeLayoutRight;
        this.summaryModeLayout = summaryModeLayout;
        this.summaryModeLayoutLeft = summaryModeLayoutLeft;
        this.summaryModeLayoutRight = summaryModeLayoutRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false, so a given parent only supplies layout parameters.
        // Attaching is done by addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.document_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentToolbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup overwrites id before searching, so breaking out leaves id naming the first
        // view not found, and later lookups never run. For example, if docActionDownload and
        // summaryModeLayout are both missing, the message names docActionDownload.
        missingId: {
            id = R.id.docActionAddToDeck;
            ImageView docActionAddToDeck = ViewBindings.findChildViewById(rootView, id);
            if (docActionAddToDeck == null) {
                break missingId;
            }

            id = R.id.docActionCopyToClipboard;
            ImageView docActionCopyToClipboard = ViewBindings.findChildViewById(rootView, id);
            if (docActionCopyToClipboard == null) {
                break missingId;
            }

            id = R.id.docActionDownload;
            ImageView docActionDownload = ViewBindings.findChildViewById(rootView, id);
            if (docActionDownload == null) {
                break missingId;
            }

            id = R.id.docActionEnterSelectionMode;
            ImageView docActionEnterSelectionMode = ViewBindings.findChildViewById(rootView, id);
            if (docActionEnterSelectionMode == null) {
                break missingId;
            }

            id = R.id.docActionExitSelectionMode;
            ImageView docActionExitSelectionMode = ViewBindings.findChildViewById(rootView, id);
            if (docActionExitSelectionMode == null) {
                break missingId;
            }

            id = R.id.docActionProgressDonut;
            // The generic result of findChildViewById is checked against the declared type when
            // assigned. A view with this ID that is not a DonutProgress throws ClassCastException
            // here instead of reaching the break. The same holds for every typed lookup in this
            // block.
            DonutProgress docActionProgressDonut = ViewBindings.findChildViewById(rootView, id);
            if (docActionProgressDonut == null) {
                break missingId;
            }

            id = R.id.docActionRemoveFromDeck;
            ImageView docActionRemoveFromDeck = ViewBindings.findChildViewById(rootView, id);
            if (docActionRemoveFromDeck == null) {
                break missingId;
            }

            id = R.id.docActionSelectAll;
            ImageView docActionSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (docActionSelectAll == null) {
                break missingId;
            }

            id = R.id.docActionSelectedCount;
            TextView docActionSelectedCount = ViewBindings.findChildViewById(rootView, id);
            if (docActionSelectedCount == null) {
                break missingId;
            }

            id = R.id.docActionSummary;
            TextView docActionSummary = ViewBindings.findChildViewById(rootView, id);
            if (docActionSummary == null) {
                break missingId;
            }

            // The root cast sits after the first ten lookups. A root that is not a LinearLayout
            // throws ClassCastException only once those ten views have been found.
            LinearLayout documentToolbar = (LinearLayout) rootView;

            id = R.id.selectionModeLayout;
            RelativeLayout selectionModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectionModeLayout == null) {
                break missingId;
            }

            id = R.id.selectionModeLayoutLeft;
            LinearLayout selectionModeLayoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (selectionModeLayoutLeft == null) {
                break missingId;
            }

            id = R.id.selectionModeLayoutRight;
            LinearLayout selectionModeLayoutRight = ViewBindings.findChildViewById(rootView, id);
            if (selectionModeLayoutRight == null) {
                break missingId;
            }

            id = R.id.summaryModeLayout;
            RelativeLayout summaryModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryModeLayout == null) {
                break missingId;
            }

            id = R.id.summaryModeLayoutLeft;
            LinearLayout summaryModeLayoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (summaryModeLayoutLeft == null) {
                break missingId;
            }

            id = R.id.summaryModeLayoutRight;
            LinearLayout summaryModeLayoutRight = ViewBindings.findChildViewById(rootView, id);
            if (summaryModeLayoutRight == null) {
                break missingId;
            }

            // documentToolbar is passed both as the root and as its own field, so getRoot and
            // documentToolbar return the same LinearLayout.
            return new DocumentToolbarBinding(documentToolbar, docActionAddToDeck, docActionCopyToClipboard, docActionDownload, docActionEnterSelectionMode, docActionExitSelectionMode, docActionProgressDonut, docActionRemoveFromDeck, docActionSelectAll, docActionSelectedCount, docActionSummary, documentToolbar, selectionModeLayout, selectionModeLayoutLeft, selectionModeLayoutRight, summaryModeLayout, summaryModeLayoutLeft, summaryModeLayoutRight);
        }
        // Reached only by a break, with id set to the missing view. getResourceName turns it into
        // a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
