/*
 * Gives typed access to the document_element_spacer layout: a LinearLayout root holding a required
 * Space view. The inflate overloads inflate the layout and pass it to bind. bind can also wrap an
 * existing tree. bind finds the Space, throws with its resource name if it is missing, and
 * otherwise builds the binding.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class DocumentElementSpacerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Space docElementSpacerImageView;

    private DocumentElementSpacerBinding(@NonNull LinearLayout rootView,
            @NonNull Space docElementSpacerImageView) {
        this.rootView = rootView;
        this.docElementSpacerImageView = docElementSpacerImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentElementSpacerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentElementSpacerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here, so the parent only supplies layout parameters. The
        // addView below attaches the root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.document_element_spacer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentElementSpacerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id = R.id.docElementSpacerImageView;
        // The lookup comes before the root cast. A missing Space is reported even when the root is
        // also of the wrong type.
        Space docElementSpacerImageView = ViewBindings.findChildViewById(rootView, id);
        if (docElementSpacerImageView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast to LinearLayout happens only here, so a root of another type throws
        // ClassCastException after the Space lookup succeeds.
        return new DocumentElementSpacerBinding((LinearLayout) rootView, docElementSpacerImageView);
    }
}
