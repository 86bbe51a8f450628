/*
 * Binds the pay_bottom_view layout to sixteen typed child view fields plus its root. inflate
 * creates the tree and passes the root to bind. bind looks up every child by id in a fixed order
 * and, only if all are found, casts the root to ConstraintLayout and builds the binding. The first
 * missing child ends the search with an exception naming its resource id. Fields are final and set
 * once by the constructor.
 */
package com.obvovan.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.detail.R;

/**
 * Holds direct references to the views of one inflated pay_bottom_view tree, so callers read
 * fields instead of searching by id.
 */
public final class PayBottomViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Switch checkBox;

  @NonNull
  public final ConstraintLayout checkBoxLayout;

  @NonNull
  public final TextView checkBoxText;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView closeV;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout payOne;

  @NonNull
  public final TextView payOneArrow;

  @NonNull
  public final TextView payOneText;

  @NonNull
  public final TextView payVipText;

  @NonNull
  public final TextView price;

  @NonNull
  public final ConstraintLayout rewardedption;

  @NonNull
  public final ConstraintLayout subscription;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFree;

  /**
   * Stores the given views without checking them. bind is the path that makes each argument the
   * matching non-null child of the root.
   */
  public PayBottomViewBinding(@NonNull ConstraintLayout rootView, @NonNull Switch checkBox,
      @NonNull ConstraintLayout checkBoxLayout, @NonNull TextView checkBoxText,
      @NonNull ConstraintLayout clParent, @NonNull ImageView close, @NonNull ImageView closeV,
      @NonNull ImageView imageView, @NonNull ConstraintLayout payOne, @NonNull TextView payOneArrow,
      @NonNull TextView payOneText, @NonNull TextView payVipText, @NonNull TextView price,
      @NonNull ConstraintLayout rewardedption, @NonNull ConstraintLayout subscription,
      @NonNull TextView title, @NonNull TextView tvFree) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxLayout = checkBoxLayout;
    this.checkBoxText = checkBoxText;
    this.clParent = clParent;
    this.close = close;
    this.closeV = closeV;
    this.imageView = imageView;
    this.payOne = payOne;
    this.payOneArrow = payOneArrow;
    this.payOneText = payOneText;
    this.payVipText = payVipText;
    this.price = price;
    this.rewardedption = rewardedption;
    this.subscription = subscription;
    this.title = title;
    this.tvFree = tvFree;
  }

  /**
   * Returns the same ConstraintLayout passed in as rootView; this is the view a caller adds to a
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static PayBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. The parent is still
    // passed so the root's layout attributes get LayoutParams from it, and attaching is done by
    // the addView below.
    View root = inflater.inflate(R.layout.pay_bottom_view, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayBottomViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // id is assigned before each search, so when a lookup fails it names that child. For example,
    // if both price and title are absent, price is checked first, so its name is the one reported
    // and title is never searched.
    missingId: {
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // id but another type fails with ClassCastException rather than the missing-view error.
      id = R.id.checkBox;
      Switch checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxLayout;
      ConstraintLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      id = R.id.checkBoxText;
      TextView checkBoxText = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxText == null) {
        break missingId;
      }

      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeV;
      ImageView closeV = ViewBindings.findChildViewById(rootView, id);
      if (closeV == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.payOne;
      ConstraintLayout payOne = ViewBindings.findChildViewById(rootView, id);
      if (payOne == null) {
        break missingId;
      }

      id = R.id.payOneArrow;
      TextView payOneArrow = ViewBindings.findChildViewById(rootView, id);
      if (payOneArrow == null) {
        break missingId;
      }

      id = R.id.payOneText;
      TextView payOneText = ViewBindings.findChildViewById(rootView, id);
      if (payOneText == null) {
        break missingId;
      }

      id = R.id.payVipText;
      TextView payVipText = ViewBindings.findChildViewById(rootView, id);
      if (payVipText == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rewardedption;
      ConstraintLayout rewardedption = ViewBindings.findChildViewById(rootView, id);
      if (rewardedption == null) {
        break missingId;
      }

      id = R.id.subscription;
      ConstraintLayout subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException only once all sixteen lookups
      // have succeeded.
      return new PayBottomViewBinding((ConstraintLayout) rootView, checkBox, checkBoxLayout,
          checkBoxText, clParent, close, closeV, imageView, payOne, payOneArrow, payOneText,
          payVipText, price, rewardedption, subscription, title, tvFree);
    }
    // Reached only by a break. getResourceName turns the id still held from the failed lookup into
    // a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
