/*
 * Binds deck_card, whose root CardView is itself exposed as deckCard, plus an icon, a name and a
 * phrase-count text found below it. inflate builds the tree and optionally adds it to a parent.
 * bind then casts the root and looks up the three children, throwing on the first missing one.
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

public final class DeckCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final CardView deckCard;

  @NonNull
  public final ImageView deckIcon;

  @NonNull
  public final TextView deckName;

  @NonNull
  public final TextView deckNbrPhrases;

  private DeckCardBinding(@NonNull CardView rootView, @NonNull CardView deckCard,
      @NonNull ImageView deckIcon, @NonNull TextView deckName, @NonNull TextView deckNbrPhrases) {
    this.rootView = rootView;
    this.deckCard = deckCard;
    this.deckIcon = deckIcon;
    this.deckName = deckName;
    this.deckNbrPhrases = deckNbrPhrases;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeckCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeckCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.deck_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeckCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup and cannot be missing. The cast throws
      // ClassCastException if the root is not a CardView, before any child is checked.
      CardView deckCard = (CardView) rootView;

      // id is first assigned here, so it is set on every path that breaks to the throw below.
      id = R.id.deckIcon;
      ImageView deckIcon = ViewBindings.findChildViewById(rootView, id);
      if (deckIcon == null) {
        break missingId;
      }

      id = R.id.deckName;
      TextView deckName = ViewBindings.findChildViewById(rootView, id);
      if (deckName == null) {
        break missingId;
      }

      id = R.id.deckNbrPhrases;
      TextView deckNbrPhrases = ViewBindings.findChildViewById(rootView, id);
      if (deckNbrPhrases == null) {
        break missingId;
      }

      // deckCard and the root argument refer to the same view.
      return new DeckCardBinding((CardView) rootView, deckCard, deckIcon, deckName,
          deckNbrPhrases);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
