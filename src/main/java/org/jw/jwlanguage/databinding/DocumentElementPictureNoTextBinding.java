/*
 * Gives typed access to the document_element_picture_no_text layout: its RelativeLayout root and a
 * nested RelativeLayout named pictureContainer. Both inflate overloads inflate the layout and pass
 * the tree to bind. bind can also wrap a tree built elsewhere. bind casts the root, looks up
 * pictureContainer, and throws with the missing resource name if it is absent.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class DocumentElementPictureNoTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as the root returned by getRoot, set from a cast of the root.
     */
    @NonNull
    public final RelativeLayout docPictureElementNoText;

    @NonNull
    public final RelativeLayout pictureContainer;

    private DocumentElementPictureNoTextBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout docPictureElementNoText,
            @NonNull RelativeLayout pictureContainer) {
        this.rootView = rootView;
        this.docPictureElementNoText = docPictureElementNoText;
        this.pictureContainer = pictureContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentElementPictureNoTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentElementPictureNoTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only lends layout parameters, since the attach flag is always false.
        // The addView below attaches the root, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.document_element_picture_no_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentElementPictureNoTextBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        RelativeLayout docPictureElementNoText = (RelativeLayout) rootView;

        // The root is cast before this lookup. A root that is not a RelativeLayout fails with
        // ClassCastException before pictureContainer is searched for.
        int id = R.id.pictureContainer;
        RelativeLayout pictureContainer = ViewBindings.findChildViewById(rootView, id);
        if (pictureContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DocumentElementPictureNoTextBinding((RelativeLayout) rootView, docPictureElementNoText, pictureContainer);
    }
}
