/*
 * Gives typed access to the document_view layout: a CoordinatorLayout root holding the layout for
 * the document list and a not-available layout with its text. The inflate overloads inflate the
 * layout and pass it to bind. bind can also wrap an existing tree. bind looks up the three
 * required children and casts the root. It either returns a binding with all fields non-null or
 * throws with the name of the first missing view.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class DocumentViewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout documentRecyclerLayout;

    /**
     * Same object as the root returned by getRoot, set from a cast of the root rather than a
     * lookup.
     */
    @NonNull
    public final CoordinatorLayout documentViewContainer;

    @NonNull
    public final RelativeLayout notAvailableLayout;

    @NonNull
    public final TextView notAvailableText;

    private DocumentViewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout documentRecyclerLayout,
            @NonNull CoordinatorLayout documentViewContainer,
            @NonNull RelativeLayout notAvailableLayout, @NonNull TextView notAvailableText) {
        this.rootView = rootView;
        this.documentRecyclerLayout = documentRecyclerLayout;
        this.documentViewContainer = documentViewContainer;
        this.notAvailableLayout = notAvailableLayout;
        this.notAvailableText = notAvailableText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false, so the parent only supplies layout parameters. The
        // addView below attaches the root and requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.document_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each lookup, so a break leaves it naming the first missing
        // child. If both not-available views are missing, the message names notAvailableLayout.
        missingId: {
            id = R.id.documentRecyclerLayout;
            LinearLayout documentRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
            if (documentRecyclerLayout == null) {
                break missingId;
            }

            // The root cast comes after the first lookup. A root that is not a CoordinatorLayout
            // throws ClassCastException only once documentRecyclerLayout has been found.
            CoordinatorLayout documentViewContainer = (CoordinatorLayout) rootView;

            id = R.id.notAvailableLayout;
            RelativeLayout notAvailableLayout = ViewBindings.findChildViewById(rootView, id);
            if (notAvailableLayout == null) {
                break missingId;
            }

            id = R.id.notAvailableText;
            TextView notAvailableText = ViewBindings.findChildViewById(rootView, id);
            if (notAvailableText == null) {
                break missingId;
            }

            // rootView is cast again here for the root field, so it is the same object as
            // documentViewContainer.
            return new DocumentViewBinding((CoordinatorLayout) rootView, documentRecyclerLayout, documentViewContainer, notAvailableLayout, notAvailableText);
        }
        // Reached only by a break from the block above. The resource name of id becomes part of
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
