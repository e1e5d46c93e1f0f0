/*
 * Collects the views of the downloaded_item_cell layout in one object, so callers reach each child
 * through a field instead of looking it up again. The inflate overloads create the layout and pass
 * its root to bind. bind looks up each required child by id in a fixed order and either builds the
 * binding from all of them or throws, naming the first id it could not find. bind casts the root
 * to LinearLayout, and every field is final and set once, so a binding always refers to the views
 * of the tree it was built from.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.jw.jwlanguage.R;

/**
 * Auto-generated class from downloaded_item_cell
 */
public final class DownloadedItemCellBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. The other fields are descendants that bind
   * found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headingItemLayout;

  @NonNull
  public final TextView headingMore;

  @NonNull
  public final TextView headingName;

  @NonNull
  public final AppCompatCheckBox itemActionCheckbox;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ConstraintLayout itemIconLayout;

  @NonNull
  public final ConstraintLayout itemInfoLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView itemLogo;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemOverflowIcon;

  @NonNull
  public final DonutProgress itemProgressDonut;

  @NonNull
  public final TextView itemSize;

  @NonNull
  public final LinearLayout itemSizeLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view for null; the
   * constructor itself only stores what it is given.
   */
  private DownloadedItemCellBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headingItemLayout, @NonNull TextView headingMore,
      @NonNull TextView headingName, @NonNull AppCompatCheckBox itemActionCheckbox,
      @NonNull ImageView itemIcon, @NonNull ConstraintLayout itemIconLayout,
      @NonNull ConstraintLayout itemInfoLayout, @NonNull LinearLayout itemLayout,
      @NonNull ImageView itemLogo, @NonNull TextView itemName, @NonNull ImageView itemOverflowIcon,
      @NonNull DonutProgress itemProgressDonut, @NonNull TextView itemSize,
      @NonNull LinearLayout itemSizeLayout) {
    this.rootView = rootView;
    this.headingItemLayout = headingItemLayout;
    this.headingMore = headingMore;
    this.headingName = headingName;
    this.itemActionCheckbox = itemActionCheckbox;
    this.itemIcon = itemIcon;
    this.itemIconLayout = itemIconLayout;
    this.itemInfoLayout = itemInfoLayout;
    this.itemLayout = itemLayout;
    this.itemLogo = itemLogo;
    this.itemName = itemName;
    this.itemOverflowIcon = itemOverflowIcon;
    this.itemProgressDonut = itemProgressDonut;
    this.itemSize = itemSize;
    this.itemSizeLayout = itemSizeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new view is not attached and gets no layout params from
   * a parent.
   */
  @NonNull
  public static DownloadedItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view by hand, so root is the
    // layout's own top view rather than the parent, which is what bind needs. If attachToParent is
    // true while parent is null, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.downloaded_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedItemCellBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was not found, and
    // the error message is built from it.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after the block, so reaching the
    // return inside means all fourteen children were found.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView and returns null when no
      // view has the id, which triggers the break.
      id = R.id.heading_item_layout;
      ConstraintLayout headingItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingItemLayout == null) {
        break missingId;
      }

      id = R.id.heading_more;
      TextView headingMore = ViewBindings.findChildViewById(rootView, id);
      if (headingMore == null) {
        break missingId;
      }

      id = R.id.heading_name;
      TextView headingName = ViewBindings.findChildViewById(rootView, id);
      if (headingName == null) {
        break missingId;
      }

      id = R.id.itemActionCheckbox;
      AppCompatCheckBox itemActionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemActionCheckbox == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemIconLayout;
      ConstraintLayout itemIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemIconLayout == null) {
        break missingId;
      }

      id = R.id.itemInfoLayout;
      ConstraintLayout itemInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.itemLogo;
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemOverflowIcon;
      ImageView itemOverflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemOverflowIcon == null) {
        break missingId;
      }

      id = R.id.itemProgressDonut;
      DonutProgress itemProgressDonut = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressDonut == null) {
        break missingId;
      }

      id = R.id.itemSize;
      TextView itemSize = ViewBindings.findChildViewById(rootView, id);
      if (itemSize == null) {
        break missingId;
      }

      id = R.id.itemSizeLayout;
      LinearLayout itemSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSizeLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-id error.
      return new DownloadedItemCellBinding((LinearLayout) rootView, headingItemLayout, headingMore,
          headingName, itemActionCheckbox, itemIcon, itemIconLayout, itemInfoLayout, itemLayout,
          itemLogo, itemName, itemOverflowIcon, itemProgressDonut, itemSize, itemSizeLayout);
    }
    // Turns the numeric id into its full resource name for the message. For example, a layout
    // without itemSize gives "org.jw.jwlanguage:id/itemSize".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException even though the cause is a layout that does not match, so
    // callers see the first absent view by name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
