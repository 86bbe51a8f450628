/*
 * Binds the dg_layout_gold_coin_get layout: a ConstraintLayout root whose ImageView, LinearLayout
 * and three TextViews are exposed as final fields. inflate builds the tree and hands it to bind.
 * bind looks up the five children by id in a fixed order and only then calls the constructor, so
 * every instance holds all five views. A missing child stops the lookup at that point and raises a
 * NullPointerException carrying that child's resource name.
 */
package com.obvovan.main.databinding;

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

import com.obvovan.main.R;

public final class DgLayoutGoldCoinGetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvGoldCoinLeft;

  @NonNull
  public final TextView tvGoldCoinRight;

  @NonNull
  public final TextView tvGoldCoinTitle;

  public DgLayoutGoldCoinGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgGift, @NonNull LinearLayout llContent,
      @NonNull TextView tvGoldCoinLeft, @NonNull TextView tvGoldCoinRight,
      @NonNull TextView tvGoldCoinTitle) {
    this.rootView = rootView;
    this.imgGift = imgGift;
    this.llContent = llContent;
    this.tvGoldCoinLeft = tvGoldCoinLeft;
    this.tvGoldCoinRight = tvGoldCoinRight;
    this.tvGoldCoinTitle = tvGoldCoinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgLayoutGoldCoinGetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root and nothing is
    // attached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgLayoutGoldCoinGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; with attachToParent true the root is added
    // explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dg_layout_gold_coin_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgLayoutGoldCoinGetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id set
    // to the child that was not found.
    missingId: {
      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_gold_coin_left;
      TextView tvGoldCoinLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCoinLeft == null) {
        break missingId;
      }

      id = R.id.tv_gold_coin_right;
      TextView tvGoldCoinRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCoinRight == null) {
        break missingId;
      }

      id = R.id.tv_gold_coin_title;
      TextView tvGoldCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCoinTitle == null) {
        break missingId;
      }

      // bind called on a view tree whose root is not a ConstraintLayout fails here with a
      // ClassCastException, after all five lookups have succeeded.
      return new DgLayoutGoldCoinGetBinding((ConstraintLayout) rootView, imgGift, llContent,
          tvGoldCoinLeft, tvGoldCoinRight, tvGoldCoinTitle);
    }
    // For example, if img_gift, llContent and tv_gold_coin_left are found but tv_gold_coin_right
    // is not, the fourth break leaves id as R.id.tv_gold_coin_right and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
