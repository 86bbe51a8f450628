/*
 * Binds the item_welfare_nomal layout to typed fields for its nine required children under a
 * ConstraintLayout root. Both inflate overloads end in bind, and a caller with an existing root
 * can call bind directly. bind looks up the children in the order the fields are declared and
 * returns a binding only when every one is found. Otherwise it throws, naming the first id that
 * was missing. After construction the object holds only these final references and never changes.
 */
package com.bratetec.module_welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.module_welfare.R;

public final class ItemWelfareNomalBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the passed view to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivAdPlay;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvOtherDes;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDes;

  public ItemWelfareNomalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView ivAdPlay, @NonNull LinearLayout llStatus,
      @NonNull TextView tvGold, @NonNull TextView tvOtherDes, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDes) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.ivAdPlay = ivAdPlay;
    this.llStatus = llStatus;
    this.tvGold = tvGold;
    this.tvOtherDes = tvOtherDes;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTitleDes = tvTitleDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareNomalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. false keeps the inflater from
    // attaching, so attachment happens solely through the addView below.
    View root = inflater.inflate(R.layout.item_welfare_nomal, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareNomalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out with id holding the id just tried, so the code after the block
    // always reports the missing view, never a later one.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If imageView3 and imageView4 are found but ivAdPlay is
      // missing, the break happens here, and the lookups from llStatus onward never run.
      id = R.id.ivAdPlay;
      ImageView ivAdPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAdPlay == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvOtherDes;
      TextView tvOtherDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDes == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleDes;
      TextView tvTitleDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDes == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views, so every argument passed here is
      // non-null.
      return new ItemWelfareNomalBinding((ConstraintLayout) rootView, imageView3, imageView4,
          ivAdPlay, llStatus, tvGold, tvOtherDes, tvStatus, tvTitle, tvTitleDes);
    }
    // getResourceName expands the id into package:type/entry form for the message, for example
    // ending in id/tvTitle when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
