/*
 * Binds the learning_activities_bottom_sheet layout, whose root is a ScrollView. It holds two
 * category header texts and five activity groups, each bound as a RelativeLayout, an ImageView, a
 * LinearLayout and two TextViews for title and description. inflate builds the tree and hands it
 * to bind, which searches for every child in a fixed order and constructs the binding only when
 * all are found. The first missing id stops the search and is reported in the exception. The
 * private constructor sets every public final field once, and callers then read the views from
 * those fields.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * A view binding class for the {@code learning_activities_bottom_sheet} layout resource.
 *
 * <p>This class provides a typesafe way to bind the views in
 * the layout XML resource {@code @layout/learning_activities_bottom_sheet}.
 */
public final class LearningActivitiesBottomSheetBinding implements ViewBinding {
  /**
   * The scrolling root that getRoot returns; bind casts to ScrollView only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * There are 27 view fields: two category headers plus five activity groups (galdaRa,
   * flashcards, listen, look, match) of five views each, 2 + 5 × 5 = 27.
   */
  @NonNull
  public final TextView activityCategoryPractice;

  /**
   * Second header text; together with activityCategoryPractice these are the only views outside
   * the five activity groups.
   */
  @NonNull
  public final TextView activityCategoryTest;

  /**
   * First field of the galdaRa group. Every group repeats the same five types in the order
   * description, image, layout, text layout, title, which is also bind's lookup order.
   */
  @NonNull
  public final TextView galdaRaDescription;

  @NonNull
  public final ImageView galdaRaImageView;

  /**
   * Each group's RelativeLayout is declared third in its group, giving five RelativeLayout fields
   * in all.
   */
  @NonNull
  public final RelativeLayout galdaRaLayout;

  @NonNull
  public final LinearLayout galdaRaTextLayout;

  @NonNull
  public final TextView galdaRaTitle;

  /**
   * The flashcards group starts here, second in both field order and lookup order.
   */
  @NonNull
  public final TextView flashcardsDescription;

  @NonNull
  public final ImageView flashcardsImageView;

  @NonNull
  public final RelativeLayout flashcardsLayout;

  @NonNull
  public final LinearLayout flashcardsTextLayout;

  @NonNull
  public final TextView flashcardsTitle;

  /**
   * The listen group starts here, third of the five groups.
   */
  @NonNull
  public final TextView listenDescription;

  @NonNull
  public final ImageView listenImageView;

  @NonNull
  public final RelativeLayout listenLayout;

  @NonNull
  public final LinearLayout listenTextLayout;

  @NonNull
  public final TextView listenTitle;

  /**
   * The look group starts here, fourth of the five groups.
   */
  @NonNull
  public final TextView lookDescription;

  @NonNull
  public final ImageView lookImageView;

  @NonNull
  public final RelativeLayout lookLayout;

  @NonNull
  public final LinearLayout lookTextLayout;

  @NonNull
  public final TextView lookTitle;

  /**
   * The match group starts here; its title is the final lookup in bind.
   */
  @NonNull
  public final TextView matchDescription;

  @NonNull
  public final ImageView matchImageView;

  @NonNull
  public final RelativeLayout matchLayout;

  @NonNull
  public final LinearLayout matchTextLayout;

  @NonNull
  public final TextView matchTitle;

  /**
   * Arguments are positional and many share a type, so the order here must match the call in bind
   * exactly. Otherwise, for example, a title and a description could be stored in each other's
   * fields without any compile error.
   */
  private LearningActivitiesBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull TextView activityCategoryPractice, @NonNull TextView activityCategoryTest,
      @NonNull TextView galdaRaDescription, @NonNull ImageView galdaRaImageView,
      @NonNull RelativeLayout galdaRaLayout, @NonNull LinearLayout galdaRaTextLayout,
      @NonNull TextView galdaRaTitle, @NonNull TextView flashcardsDescription,
      @NonNull ImageView flashcardsImageView, @NonNull RelativeLayout flashcardsLayout,
      @NonNull LinearLayout flashcardsTextLayout, @NonNull TextView flashcardsTitle,
      @NonNull TextView listenDescription, @NonNull ImageView listenImageView,
      @NonNull RelativeLayout listenLayout, @NonNull LinearLayout listenTextLayout,
      @NonNull TextView listenTitle, @NonNull TextView lookDescription,
      @NonNull ImageView lookImageView, @NonNull RelativeLayout lookLayout,
      @NonNull LinearLayout lookTextLayout, @NonNull TextView lookTitle,
      @NonNull TextView matchDescription, @NonNull ImageView matchImageView,
      @NonNull RelativeLayout matchLayout, @NonNull LinearLayout matchTextLayout,
      @NonNull TextView matchTitle) {
    // Every field is assigned exactly once here; a field added to the class needs its own
    // parameter and assignment.
    this.rootView = rootView;
    this.activityCategoryPractice = activityCategoryPractice;
    this.activityCategoryTest = activityCategoryTest;
    this.galdaRaDescription = galdaRaDescription;
    this.galdaRaImageView = galdaRaImageView;
    this.galdaRaLayout = galdaRaLayout;
    this.galdaRaTextLayout = galdaRaTextLayout;
    this.galdaRaTitle = galdaRaTitle;
    this.flashcardsDescription = flashcardsDescription;
    this.flashcardsImageView = flashcardsImageView;
    this.flashcardsLayout = flashcardsLayout;
    this.flashcardsTextLayout = flashcardsTextLayout;
    this.flashcardsTitle = flashcardsTitle;
    this.listenDescription = listenDescription;
    this.listenImageView = listenImageView;
    this.listenLayout = listenLayout;
    this.listenTextLayout = listenTextLayout;
    this.listenTitle = listenTitle;
    this.lookDescription = lookDescription;
    this.lookImageView = lookImageView;
    this.lookLayout = lookLayout;
    this.lookTextLayout = lookTextLayout;
    this.lookTitle = lookTitle;
    this.matchDescription = matchDescription;
    this.matchImageView = matchImageView;
    this.matchLayout = matchLayout;
    this.matchTextLayout = matchTextLayout;
    this.matchTitle = matchTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningActivitiesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearningActivitiesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the ScrollView root, which bind expects; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.learning_activities_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningActivitiesBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is the two headers, then the galdaRa, flashcards, listen, look and match
    // groups, each as description, image, layout, text layout, title. Example: if only
    // lookImageView is absent, 18 lookups succeed (2 headers, 3 groups of 5, then
    // lookDescription), the 19th breaks with id set to R.id.lookImageView, and the remaining 8 are
    // skipped.
    missingId: {
      id = R.id.activityCategoryPractice;
      TextView activityCategoryPractice = ViewBindings.findChildViewById(rootView, id);
      if (activityCategoryPractice == null) {
        break missingId;
      }

      id = R.id.activityCategoryTest;
      TextView activityCategoryTest = ViewBindings.findChildViewById(rootView, id);
      if (activityCategoryTest == null) {
        break missingId;
      }

      // The galdaRa group's lookups begin; reaching this point means both headers were found.
      id = R.id.galdaRaDescription;
      TextView galdaRaDescription = ViewBindings.findChildViewById(rootView, id);
      if (galdaRaDescription == null) {
        break missingId;
      }

      id = R.id.galdaRaImageView;
      ImageView galdaRaImageView = ViewBindings.findChildViewById(rootView, id);
      if (galdaRaImageView == null) {
        break missingId;
      }

      id = R.id.galdaRaLayout;
      RelativeLayout galdaRaLayout = ViewBindings.findChildViewById(rootView, id);
      if (galdaRaLayout == null) {
        break missingId;
      }

      id = R.id.galdaRaTextLayout;
      LinearLayout galdaRaTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (galdaRaTextLayout == null) {
        break missingId;
      }

      id = R.id.galdaRaTitle;
      TextView galdaRaTitle = ViewBindings.findChildViewById(rootView, id);
      if (galdaRaTitle == null) {
        break missingId;
      }

      // The flashcards lookups begin; reaching this point means the first 7 views (2 headers plus
      // 5 galdaRa views) were found.
      id = R.id.flashcardsDescription;
      TextView flashcardsDescription = ViewBindings.findChildViewById(rootView, id);
      if (flashcardsDescription == null) {
        break missingId;
      }

      id = R.id.flashcardsImageView;
      ImageView flashcardsImageView = ViewBindings.findChildViewById(rootView, id);
      if (flashcardsImageView == null) {
        break missingId;
      }

      id = R.id.flashcardsLayout;
      RelativeLayout flashcardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flashcardsLayout == null) {
        break missingId;
      }

      id = R.id.flashcardsTextLayout;
      LinearLayout flashcardsTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (flashcardsTextLayout == null) {
        break missingId;
      }

      id = R.id.flashcardsTitle;
      TextView flashcardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (flashcardsTitle == null) {
        break missingId;
      }

      // The listen lookups begin after 12 successful searches.
      id = R.id.listenDescription;
      TextView listenDescription = ViewBindings.findChildViewById(rootView, id);
      if (listenDescription == null) {
        break missingId;
      }

      id = R.id.listenImageView;
      ImageView listenImageView = ViewBindings.findChildViewById(rootView, id);
      if (listenImageView == null) {
        break missingId;
      }

      id = R.id.listenLayout;
      RelativeLayout listenLayout = ViewBindings.findChildViewById(rootView, id);
      if (listenLayout == null) {
        break missingId;
      }

      id = R.id.listenTextLayout;
      LinearLayout listenTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (listenTextLayout == null) {
        break missingId;
      }

      id = R.id.listenTitle;
      TextView listenTitle = ViewBindings.findChildViewById(rootView, id);
      if (listenTitle == null) {
        break missingId;
      }

      // The look lookups begin after 17 successful searches.
      id = R.id.lookDescription;
      TextView lookDescription = ViewBindings.findChildViewById(rootView, id);
      if (lookDescription == null) {
        break missingId;
      }

      id = R.id.lookImageView;
      ImageView lookImageView = ViewBindings.findChildViewById(rootView, id);
      if (lookImageView == null) {
        break missingId;
      }

      id = R.id.lookLayout;
      RelativeLayout lookLayout = ViewBindings.findChildViewById(rootView, id);
      if (lookLayout == null) {
        break missingId;
      }

      id = R.id.lookTextLayout;
      LinearLayout lookTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (lookTextLayout == null) {
        break missingId;
      }

      id = R.id.lookTitle;
      TextView lookTitle = ViewBindings.findChildViewById(rootView, id);
      if (lookTitle == null) {
        break missingId;
      }

      // The match lookups begin after 22 successful searches; five remain.
      id = R.id.matchDescription;
      TextView matchDescription = ViewBindings.findChildViewById(rootView, id);
      if (matchDescription == null) {
        break missingId;
      }

      id = R.id.matchImageView;
      ImageView matchImageView = ViewBindings.findChildViewById(rootView, id);
      if (matchImageView == null) {
        break missingId;
      }

      id = R.id.matchLayout;
      RelativeLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.matchTextLayout;
      LinearLayout matchTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchTextLayout == null) {
        break missingId;
      }

      // The 27th and final lookup; passing it means every constructor argument is available.
      id = R.id.matchTitle;
      TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a root of another type that still has every child fails
      // with ClassCastException rather than with the missing-view exception.
      return new LearningActivitiesBottomSheetBinding((ScrollView) rootView,
          activityCategoryPractice, activityCategoryTest, galdaRaDescription,
          galdaRaImageView, galdaRaLayout, galdaRaTextLayout, galdaRaTitle,
          flashcardsDescription, flashcardsImageView, flashcardsLayout, flashcardsTextLayout,
          flashcardsTitle, listenDescription, listenImageView, listenLayout, listenTextLayout,
          listenTitle, lookDescription, lookImageView, lookLayout, lookTextLayout, lookTitle,
          matchDescription, matchImageView, matchLayout, matchTextLayout, matchTitle);
    }
    // Reached only through a break, with id holding the failed lookup's resource id, which is
    // turned into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
