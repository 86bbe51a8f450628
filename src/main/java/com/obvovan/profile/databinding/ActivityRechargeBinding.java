/*
 * Binds the views of the recharge layout to typed final fields, so callers reach them without
 * repeated lookups. A binding is made by inflate, which inflates the layout and hands its root to
 * bind, or by calling bind directly on a root that is already inflated. bind looks up each
 * required child in a fixed order and throws on the first one absent, so every field of a returned
 * binding is non-null. The root must be a ConstraintLayout, because bind casts it and getRoot
 * returns it.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

/**
 * Holds one reference per required view; the fields are final, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout error;

  @NonNull
  public final View includeTitle;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayLeft;

  @NonNull
  public final TextView tvPayPrice;

  /**
   * Only stores the references and does no checking, so a caller that bypasses bind must supply
   * matching views itself.
   */
  public ActivityRechargeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout error, @NonNull View includeTitle,
      @NonNull ConstraintLayout layoutBottom, @NonNull RecyclerView rvPayType,
      @NonNull RecyclerView rvRecharge, @NonNull TextView tvMoney, @NonNull TextView tvPay,
      @NonNull TextView tvPayLeft, @NonNull TextView tvPayPrice) {
    this.rootLayout = rootLayout;
    this.error = error;
    this.includeTitle = includeTitle;
    this.layoutBottom = layoutBottom;
    this.rvPayType = rvPayType;
    this.rvRecharge = rvRecharge;
    this.tvMoney = tvMoney;
    this.tvPay = tvPay;
    this.tvPayLeft = tvPayLeft;
    this.tvPayPrice = tvPayPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the root is added by hand below; when
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // A failed lookup jumps past the return to the error code after this block, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.error;
      FrameLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.rvPayType;
      RecyclerView rvPayType = ViewBindings.findChildViewById(rootView, id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.rvRecharge;
      RecyclerView rvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvRecharge == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_left;
      TextView tvPayLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLeft == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      // rootView itself becomes rootLayout; a root that is not a ConstraintLayout fails here with
      // a ClassCastException even when every child was found.
      return new ActivityRechargeBinding((ConstraintLayout) rootView, error, includeTitle,
          layoutBottom, rvPayType, rvRecharge, tvMoney, tvPay, tvPayLeft, tvPayPrice);
    }
    // Because the lookups run in order, only the first missing view is named: if tvMoney and tvPay
    // were both absent, the message names the tvMoney id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
