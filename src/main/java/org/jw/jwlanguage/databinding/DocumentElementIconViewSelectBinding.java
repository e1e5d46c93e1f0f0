/*
 * Gives typed access to the selection-mode icon layout of document_element_icon_view_select and
 * its MaterialCheckBox. The inflate overloads build the layout and pass it to bind. bind can also
 * wrap an existing tree. bind casts the root to ConstraintLayout and finds the checkbox. It either
 * returns a binding with both fields set or throws, naming the checkbox's resource when it is
 * absent.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import org.jw.jwlanguage.R;

public final class DocumentElementIconViewSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root returned by getRoot; bind fills both from one cast.
     */
    @NonNull
    public final ConstraintLayout elementCardIconLayoutSelectionMode;

    @NonNull
    public final MaterialCheckBox elementCardSelectedCheckbox;

    private DocumentElementIconViewSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout elementCardIconLayoutSelectionMode,
            @NonNull MaterialCheckBox elementCardSelectedCheckbox) {
        this.rootView = rootView;
        this.elementCardIconLayoutSelectionMode = elementCardIconLayoutSelectionMode;
        this.elementCardSelectedCheckbox = elementCardSelectedCheckbox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentElementIconViewSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentElementIconViewSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false, so a given parent only supplies layout parameters. The
        // addView below does the attaching and needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.document_element_icon_view_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentElementIconViewSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        ConstraintLayout elementCardIconLayoutSelectionMode = (ConstraintLayout) rootView;

        // The root cast above runs before this lookup. A root of the wrong type therefore throws
        // ClassCastException even when the checkbox exists. The checkbox is the only child
        // searched for.
        int id = R.id.elementCardSelectedCheckbox;
        MaterialCheckBox elementCardSelectedCheckbox = ViewBindings.findChildViewById(rootView, id);
        if (elementCardSelectedCheckbox == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DocumentElementIconViewSelectBinding((ConstraintLayout) rootView, elementCardIconLayoutSelectionMode, elementCardSelectedCheckbox);
    }
}
