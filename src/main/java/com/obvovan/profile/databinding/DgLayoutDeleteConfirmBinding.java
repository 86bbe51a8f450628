/*
 * Binds the views of the delete-confirmation layout to typed final fields. inflate inflates the
 * layout and passes its root to bind, which can also be called on a root inflated elsewhere. The
 * root fills two fields, rootLayout and clTrack, and bind looks up four child ids in order,
 * throwing on the first one missing.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

public final class DgLayoutDeleteConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clTrack;

  @NonNull
  public final ConstraintLayout rlTrack;

  @NonNull
  public final TextView tvNextSay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrack;

  /**
   * bind passes the same root object for rootLayout and clTrack, so the two fields refer to one
   * view.
   */
  public DgLayoutDeleteConfirmBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clTrack, @NonNull ConstraintLayout rlTrack,
      @NonNull TextView tvNextSay, @NonNull TextView tvTitle, @NonNull TextView tvTrack) {
    this.rootLayout = rootLayout;
    this.clTrack = clTrack;
    this.rlTrack = rlTrack;
    this.tvNextSay = tvNextSay;
    this.tvTitle = tvTitle;
    this.tvTrack = tvTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DgLayoutDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgLayoutDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand, so attachToParent set to true needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dg_layout_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgLayoutDeleteConfirmBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root view itself is the clTrack layout.
      ConstraintLayout clTrack = (ConstraintLayout) rootView;

      // The root cast above runs before any lookup, so a root that is not a ConstraintLayout
      // throws a ClassCastException before any child is checked.
      id = R.id.rlTrack;
      ConstraintLayout rlTrack = ViewBindings.findChildViewById(rootView, id);
      if (rlTrack == null) {
        break missingId;
      }

      id = R.id.tvNextSay;
      TextView tvNextSay = ViewBindings.findChildViewById(rootView, id);
      if (tvNextSay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTrack;
      TextView tvTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvTrack == null) {
        break missingId;
      }

      // rootLayout and clTrack receive the same instance here, so a change made through either
      // field affects one view.
      return new DgLayoutDeleteConfirmBinding((ConstraintLayout) rootView, clTrack, rlTrack,
          tvNextSay, tvTitle, tvTrack);
    }
    // Only the first absent view is named: if rlTrack and tvTrack were both missing, the message
    // names the rlTrack id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
