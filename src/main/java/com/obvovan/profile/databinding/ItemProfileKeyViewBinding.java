/*
 * Typed holder for item_profile_key_view: a ConstraintLayout root holding a nested
 * ConstraintLayout, two texts and two images, each looked up once and kept in a final field.
 * inflate inflates detached, optionally adds the root to the parent, then calls bind. bind
 * resolves the five children by id in order and either builds the holder or throws for the first
 * id it cannot find.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

/**
 * The binding class for the {@code item_profile_key_view.xml} layout file.
 */
public final class ItemProfileKeyViewBinding implements ViewBinding {
  /** The root view. */
  @NonNull
  public final ConstraintLayout rootView;

  /** The view for {@code @+id/content}. */
  @NonNull
  public final ConstraintLayout content;

  /** The view for {@code @+id/des}. */
  @NonNull
  public final TextView des;

  /** The view for {@code @+id/icon}. */
  @NonNull
  public final ImageView icon;

  /** The view for {@code @+id/ivDes}. */
  @NonNull
  public final ImageView ivDes;

  /** The view for {@code @+id/name}. */
  @NonNull
  public final TextView name;

  /**
   * Expects the root and five children already resolved; bind is the path that checks they exist.
   */
  public ItemProfileKeyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView des,
      @NonNull ImageView icon, @NonNull ImageView ivDes, @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.des = des;
    this.icon = icon;
    this.ivDes = ivDes;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that inflate produced or bind received.
    return rootView;
  }

  @NonNull
  public static ItemProfileKeyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileKeyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the item root, since attach true
    // would return parent instead; parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_profile_key_view, parent, false);
    // parent must be non-null when attachToParent is true, else addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileKeyViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every lookup one shared error path: a break leaves id set to the
    // missing child, e.g. if content and des exist but icon does not, id is R.id.icon when the
    // block exits.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivDes;
      ImageView ivDes = ViewBindings.findChildViewById(rootView, id);
      if (ivDes == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new ItemProfileKeyViewBinding((ConstraintLayout) rootView,
          content, des, icon, ivDes, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child throws rather than returning null, so a caller never receives a holder with
    // some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
