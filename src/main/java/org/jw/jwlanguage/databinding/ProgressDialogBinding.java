/*
 * Binds the progress_dialog layout: a ConstraintLayout root holding a message TextView and an
 * indeterminate ProgressBar. The inflate overloads create the view tree and pass it to bind. bind
 * fetches both children by ID and throws, naming the first one absent, if either lookup returns
 * null.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressDialogMessageText;

  @NonNull
  public final ProgressBar progressDialogProgressBarIndeterminate;

  private ProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView progressDialogMessageText,
      @NonNull ProgressBar progressDialogProgressBarIndeterminate) {
    this.rootView = rootView;
    this.progressDialogMessageText = progressDialogMessageText;
    this.progressDialogProgressBarIndeterminate = progressDialogProgressBarIndeterminate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply. Attaching happens only
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups set id first, so leaving the block early keeps the ID of the missing view. If
    // both views are absent, the message text's ID is reported, because it is checked first.
    missingId: {
      id = R.id.progressDialogMessageText;
      TextView progressDialogMessageText = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogMessageText == null) {
        break missingId;
      }

      id = R.id.progressDialogProgressBarIndeterminate;
      ProgressBar progressDialogProgressBarIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogProgressBarIndeterminate == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root of the wrong type therefore
      // fails with ClassCastException only when the children were found.
      return new ProgressDialogBinding((ConstraintLayout) rootView, progressDialogMessageText,
          progressDialogProgressBarIndeterminate);
    }
    // Builds the message from the ID's full resource name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
