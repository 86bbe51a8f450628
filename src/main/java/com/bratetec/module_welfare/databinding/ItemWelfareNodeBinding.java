/*
 * Binds the item_welfare_node layout, a ConstraintLayout with four required children, to typed
 * fields. inflate builds the view tree and hands it to bind. bind resolves ivFlag, ivStatus, tvDes
 * and tvNodeGold in that order and throws for the first one it cannot find.
 */
package com.bratetec.module_welfare.databinding;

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

import com.bratetec.module_welfare.R;

public final class ItemWelfareNodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvNodeGold;

  /**
   * Keeps the references unchecked. Only bind ensures that all four are present.
   */
  public ItemWelfareNodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFlag,
      @NonNull ImageView ivStatus, @NonNull TextView tvDes, @NonNull TextView tvNodeGold) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.ivStatus = ivStatus;
    this.tvDes = tvDes;
    this.tvNodeGold = tvNodeGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means a non-null parent only shapes the layout params. Attaching happens
    // through addView, and only when attachToParent is true; with a null parent that call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_welfare_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareNodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Any lookup that returns null breaks out of the block, leaving id set to that view's id. For
    // example, if ivFlag and ivStatus exist but tvDes does not, id equals R.id.tvDes at the throw.
    missingId: {
      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvNodeGold;
      TextView tvNodeGold = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeGold == null) {
        break missingId;
      }

      // The cast means a root that is not a ConstraintLayout throws ClassCastException even when
      // all four children exist.
      return new ItemWelfareNodeBinding((ConstraintLayout) rootView, ivFlag, ivStatus, tvDes,
          tvNodeGold);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
