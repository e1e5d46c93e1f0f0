/*
 * Binds the web link card layout: a CardView root with a logo image and a name text. inflate loads
 * the layout unattached, adds it to a parent only when asked, and calls bind. bind casts the root
 * first and then finds the logo and the name by id. linkCard and the private root are the same
 * CardView.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class WebLinkCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView linkCard;

  @NonNull
  public final ImageView linkLogo;

  @NonNull
  public final TextView linkName;

  private WebLinkCardBinding(@NonNull CardView rootView, @NonNull CardView linkCard,
      @NonNull ImageView linkLogo, @NonNull TextView linkName) {
    this.rootView = rootView;
    this.linkCard = linkCard;
    this.linkLogo = linkLogo;
    this.linkName = linkName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLinkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_link_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLinkCardBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView throws ClassCastException
    // even when both children are present.
    CardView linkCard = (CardView) rootView;

    int id;
    missingId: {
      // The logo is checked before the name, so a card lacking both reports linkLogo.
      id = R.id.linkLogo;
      ImageView linkLogo = ViewBindings.findChildViewById(rootView, id);
      if (linkLogo == null) {
        break missingId;
      }

      id = R.id.linkName;
      TextView linkName = ViewBindings.findChildViewById(rootView, id);
      if (linkName == null) {
        break missingId;
      }

      return new WebLinkCardBinding((CardView) rootView, linkCard, linkLogo, linkName);
    }
    // This is reached only through a break, with id holding either linkLogo or linkName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
