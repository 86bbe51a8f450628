/*
 * Binds the views of the profile layout to typed final fields, so callers reach them without
 * repeated lookups. inflate inflates the layout and passes its root to bind; bind can also be
 * called on a root inflated elsewhere. bind checks eighteen child ids in a fixed order and throws
 * on the first one absent, so a returned binding never holds a null field. The root is cast to
 * ConstraintLayout and is what getRoot returns.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.base.widget.RoundPathImageView;
import com.obvovan.profile.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed with the custom RoundPathImageView class, so the view under this id in the layout must
   * be that class for the assignment to work.
   */
  @NonNull
  public final RoundPathImageView avatar;

  /**
   * A Guideline is looked up like any other child, so the layout must give it this id or bind
   * fails.
   */
  @NonNull
  public final Guideline glVertical;

  @NonNull
  public final ImageView icFeedback;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView icVip;

  /**
   * Uses the AppCompat LinearLayoutCompat type, not the framework LinearLayout that llToSign uses.
   */
  @NonNull
  public final LinearLayoutCompat itemActionContainer;

  @NonNull
  public final ImageView ivBgUser;

  @NonNull
  public final ImageView ivLabGoldSign;

  @NonNull
  public final ImageView ivLabVipSign;

  @NonNull
  public final ConstraintLayout layoutGoldView;

  @NonNull
  public final ConstraintLayout layoutVipView;

  @NonNull
  public final LinearLayout llToSign;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvLabGoldName;

  @NonNull
  public final TextView tvLabVipName;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView userName;

  /**
   * Typed as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View vipRound;

  /**
   * Only assigns the nineteen references; the guarantee that none is null comes from bind.
   */
  public FragmentProfileBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundPathImageView avatar, @NonNull Guideline glVertical,
      @NonNull ImageView icFeedback, @NonNull ImageView icShare, @NonNull ImageView icVip,
      @NonNull LinearLayoutCompat itemActionContainer, @NonNull ImageView ivBgUser,
      @NonNull ImageView ivLabGoldSign, @NonNull ImageView ivLabVipSign,
      @NonNull ConstraintLayout layoutGoldView, @NonNull ConstraintLayout layoutVipView,
      @NonNull LinearLayout llToSign, @NonNull TextView tvGold, @NonNull TextView tvLabGoldName,
      @NonNull TextView tvLabVipName, @NonNull TextView tvVip, @NonNull TextView userName,
      @NonNull View vipRound) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.glVertical = glVertical;
    this.icFeedback = icFeedback;
    this.icShare = icShare;
    this.icVip = icVip;
    this.itemActionContainer = itemActionContainer;
    this.ivBgUser = ivBgUser;
    this.ivLabGoldSign = ivLabGoldSign;
    this.ivLabVipSign = ivLabVipSign;
    this.layoutGoldView = layoutGoldView;
    this.layoutVipView = layoutVipView;
    this.llToSign = llToSign;
    this.tvGold = tvGold;
    this.tvLabGoldName = tvLabGoldName;
    this.tvLabVipName = tvLabVipName;
    this.tvVip = tvVip;
    this.userName = userName;
    this.vipRound = vipRound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added below instead, so attachToParent
    // set to true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block to the error code, with id left holding the id
    // that was not found.
    missingId: {
      // Lookups start with avatar and run in a fixed order that decides which missing id is
      // reported when several are absent.
      id = R.id.avatar;
      RoundPathImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.glVertical;
      Guideline glVertical = ViewBindings.findChildViewById(rootView, id);
      if (glVertical == null) {
        break missingId;
      }

      id = R.id.icFeedback;
      ImageView icFeedback = ViewBindings.findChildViewById(rootView, id);
      if (icFeedback == null) {
        break missingId;
      }

      id = R.id.icShare;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.icVip;
      ImageView icVip = ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.itemActionContainer;
      LinearLayoutCompat itemActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemActionContainer == null) {
        break missingId;
      }

      // Several ids in this layout use underscores while their fields use camel case, such as
      // iv_bg_user for ivBgUser; a lookup fails if the id in the layout differs from the one used
      // here.
      id = R.id.iv_bg_user;
      ImageView ivBgUser = ViewBindings.findChildViewById(rootView, id);
      if (ivBgUser == null) {
        break missingId;
      }

      id = R.id.iv_lab_gold_sign;
      ImageView ivLabGoldSign = ViewBindings.findChildViewById(rootView, id);
      if (ivLabGoldSign == null) {
        break missingId;
      }

      id = R.id.iv_lab_vip_sign;
      ImageView ivLabVipSign = ViewBindings.findChildViewById(rootView, id);
      if (ivLabVipSign == null) {
        break missingId;
      }

      id = R.id.layout_gold_view;
      ConstraintLayout layoutGoldView = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldView == null) {
        break missingId;
      }

      id = R.id.layout_vip_view;
      ConstraintLayout layoutVipView = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipView == null) {
        break missingId;
      }

      id = R.id.llToSign;
      LinearLayout llToSign = ViewBindings.findChildViewById(rootView, id);
      if (llToSign == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_lab_gold_name;
      TextView tvLabGoldName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabGoldName == null) {
        break missingId;
      }

      id = R.id.tv_lab_vip_name;
      TextView tvLabVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabVipName == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vipRound;
      View vipRound = ViewBindings.findChildViewById(rootView, id);
      if (vipRound == null) {
        break missingId;
      }

      // rootView becomes rootLayout through a cast, so a root of another type throws a
      // ClassCastException here even after every child was found.
      return new FragmentProfileBinding((ConstraintLayout) rootView, avatar, glVertical, icFeedback,
          icShare, icVip, itemActionContainer, ivBgUser, ivLabGoldSign, ivLabVipSign,
          layoutGoldView, layoutVipView, llToSign, tvGold, tvLabGoldName, tvLabVipName, tvVip,
          userName, vipRound);
    }
    // With lookups in order, only the first absent view is named: if both icShare and userName
    // were missing, the message names the icShare id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
