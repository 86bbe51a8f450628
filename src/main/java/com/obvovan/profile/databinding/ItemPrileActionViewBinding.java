/*
 * Typed holder for the item_prile_action_view row: a LinearLayout root with two images, two texts,
 * a switch and a plain view, each found once and kept in a final field. inflate always inflates
 * without attaching, adds the root to the parent itself when asked, and then runs bind. bind
 * resolves the six children by id in a fixed order and either builds the holder or throws, naming
 * the first id it could not find.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

/**
 * The binding class for the {@code item_prile_action_view.xml} layout file.
 */
public final class ItemPrileActionViewBinding implements ViewBinding {
  /** The root view. */
  @NonNull
  public final LinearLayout rootView;

  /** The view for {@code @+id/arrow}. */
  @NonNull
  public final ImageView arrow;

  /** The view for {@code @+id/icon}. */
  @NonNull
  public final ImageView icon;

  /** The view for {@code @+id/leftTx}. */
  @NonNull
  public final TextView leftTx;

  /** The view for {@code @+id/rightTx}. */
  @NonNull
  public final TextView rightTx;

  /** The view for {@code @+id/switchBtn}. */
  @NonNull
  public final Switch switchBtn;

  /** The view for {@code @+id/viewLine}. */
  @NonNull
  public final View viewLine;

  /**
   * Takes the root and its six children already resolved, so bind is the path that checks they
   * exist.
   */
  public ItemPrileActionViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView icon, @NonNull TextView leftTx,
      @NonNull TextView rightTx, @NonNull Switch switchBtn, @NonNull View viewLine) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.leftTx = leftTx;
    this.rightTx = rightTx;
    this.switchBtn = switchBtn;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout stored at construction, the same view that inflate produced or bind
    // received.
    return rootView;
  }

  @NonNull
  public static ItemPrileActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrileActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here because inflating with attach true would return parent, not the
    // row; parent still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_prile_action_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrileActionViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Reaching the return means all six children were found; any break skips it and falls through
    // to the error, with id still holding the id that failed.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.leftTx;
      TextView leftTx = ViewBindings.findChildViewById(rootView, id);
      if (leftTx == null) {
        break missingId;
      }

      id = R.id.rightTx;
      TextView rightTx = ViewBindings.findChildViewById(rootView, id);
      if (rightTx == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      Switch switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast needs the row's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemPrileActionViewBinding((LinearLayout) rootView, arrow, icon,
          leftTx, rightTx, switchBtn, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
