/*
 * Gives typed access to the document_presenter layout, whose root is a single LinearLayout with no
 * required children. The inflate overloads inflate the layout and pass it to bind. bind can also
 * wrap an existing view. bind checks for null, casts the root, and stores it twice.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.jw.jwlanguage.R;

public final class DocumentPresenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the private root that getRoot returns; both are set from one cast.
     */
    @NonNull
    public final LinearLayout documentPresenterContainer;

    private DocumentPresenterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout documentPresenterContainer) {
        this.rootView = rootView;
        this.documentPresenterContainer = documentPresenterContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentPresenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentPresenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false, so a parent only supplies layout parameters. The
        // addView below attaches the root and needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.document_presenter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentPresenterBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is the only place a null root is caught. It
        // throws before the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout documentPresenterContainer = (LinearLayout) rootView;

        return new DocumentPresenterBinding((LinearLayout) rootView, documentPresenterContainer);
    }
}
