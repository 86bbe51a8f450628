/*
 * Binds the views of the VIP-open layout to typed final fields, so callers reach them without
 * repeated lookups. inflate inflates the layout and passes its root to bind; bind can also be
 * called on a root inflated elsewhere. bind checks thirteen child ids in a fixed order and throws
 * on the first one absent, so a returned binding never holds a null field. The root is cast to
 * ConstraintLayout, and getRoot returns that same object.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

public final class ActivityVipopenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout error;

  /**
   * Typed as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View includeTitle;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * The scroll container is a required child like the others; a layout without this id makes bind
   * throw.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayLeft;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVip;

  /**
   * Only assigns the references; the non-null guarantee comes from bind, not from this
   * constructor.
   */
  public ActivityVipopenBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout error, @NonNull View includeTitle,
      @NonNull ConstraintLayout layoutBottom, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvPayType, @NonNull RecyclerView rvRecharge,
      @NonNull TextView tvAgreement, @NonNull TextView tvDes, @NonNull TextView tvPay,
      @NonNull TextView tvPayLeft, @NonNull TextView tvPayPrice, @NonNull TextView tvPrivacy,
      @NonNull TextView tvVip) {
    this.rootLayout = rootLayout;
    this.error = error;
    this.includeTitle = includeTitle;
    this.layoutBottom = layoutBottom;
    this.nestedScrollView = nestedScrollView;
    this.rvPayType = rvPayType;
    this.rvRecharge = rvRecharge;
    this.tvAgreement = tvAgreement;
    this.tvDes = tvDes;
    this.tvPay = tvPay;
    this.tvPayLeft = tvPayLeft;
    this.tvPayPrice = tvPayPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVipopenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the root is added below instead, and
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_vipopen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipopenBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Breaking out of this block skips the return and leads to the error code, with id left at the
    // last id tried, which is the missing one.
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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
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

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The resource id is tv_Vip while the field is tvVip; a layout that renames this id makes
      // bind fail at this step.
      id = R.id.tv_Vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The root becomes rootLayout through a cast, so a root of another type throws a
      // ClassCastException here even after all thirteen lookups succeed.
      return new ActivityVipopenBinding((ConstraintLayout) rootView, error, includeTitle,
          layoutBottom, nestedScrollView, rvPayType, rvRecharge, tvAgreement, tvDes, tvPay,
          tvPayLeft, tvPayPrice, tvPrivacy, tvVip);
    }
    // Only the first missing view in lookup order is reported: with both tvDes and tvPrivacy
    // absent, the message names the tvDes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
