/*
 * Gives typed access to the root, drag icon and overflow button of the
 * document_element_icon_view_browse_collection layout. The inflate overloads build the view tree
 * and hand it to bind. bind can also wrap a tree inflated elsewhere. bind looks up each required
 * child, casts the root, and either returns a fully populated binding or throws. Because of this,
 * code holding an instance can use every field without null checks.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class DocumentElementIconViewBrowseCollectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView elementCardDragIcon;

    /**
     * Same object as the root returned by getRoot, obtained by cast rather than by a lookup.
     */
    @NonNull
    public final ConstraintLayout elementCardIconLayoutCollection;

    @NonNull
    public final ImageButton elementCardOverflowButton;

    private DocumentElementIconViewBrowseCollectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView elementCardDragIcon,
            @NonNull ConstraintLayout elementCardIconLayoutCollection,
            @NonNull ImageButton elementCardOverflowButton) {
        this.rootView = rootView;
        this.elementCardDragIcon = elementCardDragIcon;
        this.elementCardIconLayoutCollection = elementCardIconLayoutCollection;
        this.elementCardOverflowButton = elementCardOverflowButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentElementIconViewBrowseCollectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentElementIconViewBrowseCollectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here, because the attach flag is
        // always false. Attaching is done by addView, which fails if attachToParent is true while
        // parent is null.
        View root = inflater.inflate(R.layout.document_element_icon_view_browse_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentElementIconViewBrowseCollectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Breaking out of this block jumps to the throw below, with id naming the view that was
        // not found. Lookups run in a fixed order, so if both children are missing the message
        // names elementCardDragIcon.
        missingId: {
            id = R.id.elementCardDragIcon;
            ImageView elementCardDragIcon = ViewBindings.findChildViewById(rootView, id);
            if (elementCardDragIcon == null) {
                break missingId;
            }

            // This cast sits between the two lookups. A root of the wrong type throws
            // ClassCastException only after the drag icon is found, and before the overflow button
            // is looked up.
            ConstraintLayout elementCardIconLayoutCollection = (ConstraintLayout) rootView;

            id = R.id.elementCardOverflowButton;
            ImageButton elementCardOverflowButton = ViewBindings.findChildViewById(rootView, id);
            if (elementCardOverflowButton == null) {
                break missingId;
            }

            return new DocumentElementIconViewBrowseCollectionBinding((ConstraintLayout) rootView, elementCardDragIcon, elementCardIconLayoutCollection, elementCardOverflowButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
