/*
 * Gives typed access to the root and the two image buttons of the
 * document_element_icon_view_browse layout. Callers get an instance from either inflate overload,
 * which inflates the layout and passes the new tree to bind, or by calling bind on a tree inflated
 * elsewhere. The private constructor is reached only through bind. bind either returns a binding
 * whose fields are all non-null or throws, so a layout missing a button fails at bind time rather
 * than at first use.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class DocumentElementIconViewBrowseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton elementCardCollectionButton;

    @NonNull
    public final ImageButton elementCardCopyButton;

    /**
     * Same object as the root returned by getRoot, taken by casting the root rather than by a
     * lookup.
     */
    @NonNull
    public final ConstraintLayout elementCardIconLayoutDocument;

    private DocumentElementIconViewBrowseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton elementCardCollectionButton,
            @NonNull ImageButton elementCardCopyButton,
            @NonNull ConstraintLayout elementCardIconLayoutDocument) {
        this.rootView = rootView;
        this.elementCardCollectionButton = elementCardCollectionButton;
        this.elementCardCopyButton = elementCardCopyButton;
        this.elementCardIconLayoutDocument = elementCardIconLayoutDocument;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentElementIconViewBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentElementIconViewBrowseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to inflate is always false, so a given parent only supplies
        // layout parameters. The addView below does the attaching, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.document_element_icon_view_browse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentElementIconViewBrowseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the last ID looked up, so a break out of this block leaves it naming the
        // first missing view. If both buttons are absent, the message names
        // elementCardCollectionButton because that lookup runs first.
        missingId: {
            id = R.id.elementCardCollectionButton;
            ImageButton elementCardCollectionButton = ViewBindings.findChildViewById(rootView, id);
            if (elementCardCollectionButton == null) {
                break missingId;
            }

            id = R.id.elementCardCopyButton;
            ImageButton elementCardCopyButton = ViewBindings.findChildViewById(rootView, id);
            if (elementCardCopyButton == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, and only after
            // both button lookups have passed.
            ConstraintLayout elementCardIconLayoutDocument = (ConstraintLayout) rootView;

            return new DocumentElementIconViewBrowseBinding((ConstraintLayout) rootView, elementCardCollectionButton, elementCardCopyButton, elementCardIconLayoutDocument);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
