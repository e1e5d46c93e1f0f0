/*
 * Gives typed access to the document_recycler layout, whose root is itself the RecyclerView. The
 * inflate overloads inflate the layout and call bind. bind can also wrap an existing view. bind
 * rejects null, casts the root to RecyclerView, and stores it in both the private root and the
 * public field.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.jw.jwlanguage.R;

public final class DocumentRecyclerBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Same object as the root returned by getRoot, so either reference reaches the same
     * RecyclerView.
     */
    @NonNull
    public final RecyclerView documentRecyclerView;

    private DocumentRecyclerBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView documentRecyclerView) {
        this.rootView = rootView;
        this.documentRecyclerView = documentRecyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false, so the parent only supplies layout parameters. The
        // addView below attaches the root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.document_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentRecyclerBinding bind(@NonNull View rootView) {
        // No child views are looked up, so this null check is the only validation. Any
        // non-RecyclerView root then throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView documentRecyclerView = (RecyclerView) rootView;

        return new DocumentRecyclerBinding((RecyclerView) rootView, documentRecyclerView);
    }
}
