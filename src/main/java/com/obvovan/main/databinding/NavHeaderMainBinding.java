/*
 * Binds the nav_header_main layout to typed references. Its RelativeLayout root is exposed
 * together with eleven children: four ImageViews, one LinearLayoutCompat, two RelativeLayouts and
 * four TextViews. inflate creates the tree from the layout and passes it to bind; bind resolves
 * each child by id in declaration order and only constructs the binding when all eleven exist.
 * Otherwise it throws a NullPointerException naming the first id that could not be resolved, so no
 * partially filled instance is ever produced.
 */
package com.obvovan.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.main.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final LinearLayoutCompat itemActionContainer;

  @NonNull
  public final ImageView ivGoldFlag;

  @NonNull
  public final ImageView ivHeard;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final RelativeLayout rlMyGold;

  @NonNull
  public final RelativeLayout rlMyVip;

  @NonNull
  public final TextView tvMyGold;

  @NonNull
  public final TextView tvMyId;

  @NonNull
  public final TextView vipView;

  @NonNull
  public final TextView vipViewDes;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees each
   * one was actually found under the root.
   */
  public NavHeaderMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icVip,
      @NonNull LinearLayoutCompat itemActionContainer, @NonNull ImageView ivGoldFlag,
      @NonNull ImageView ivHeard, @NonNull ImageView ivVipFlag, @NonNull RelativeLayout rlMyGold,
      @NonNull RelativeLayout rlMyVip, @NonNull TextView tvMyGold, @NonNull TextView tvMyId,
      @NonNull TextView vipView, @NonNull TextView vipViewDes) {
    this.rootView = rootView;
    this.icVip = icVip;
    this.itemActionContainer = itemActionContainer;
    this.ivGoldFlag = ivGoldFlag;
    this.ivHeard = ivHeard;
    this.ivVipFlag = ivVipFlag;
    this.rlMyGold = rlMyGold;
    this.rlMyVip = rlMyVip;
    this.tvMyGold = tvMyGold;
    this.tvMyId = tvMyId;
    this.vipView = vipView;
    this.vipViewDes = vipViewDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding to it happens below and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Lookups run in the same order as the constructor parameters; breaking out of this block at
    // any step jumps straight to the error path below.
    missingId: {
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

      id = R.id.ivGoldFlag;
      ImageView ivGoldFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldFlag == null) {
        break missingId;
      }

      id = R.id.ivHeard;
      ImageView ivHeard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeard == null) {
        break missingId;
      }

      id = R.id.ivVipFlag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.rlMyGold;
      RelativeLayout rlMyGold = ViewBindings.findChildViewById(rootView, id);
      if (rlMyGold == null) {
        break missingId;
      }

      id = R.id.rlMyVip;
      RelativeLayout rlMyVip = ViewBindings.findChildViewById(rootView, id);
      if (rlMyVip == null) {
        break missingId;
      }

      id = R.id.tvMyGold;
      TextView tvMyGold = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGold == null) {
        break missingId;
      }

      id = R.id.tvMyId;
      TextView tvMyId = ViewBindings.findChildViewById(rootView, id);
      if (tvMyId == null) {
        break missingId;
      }

      id = R.id.vipView;
      TextView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.vipViewDes;
      TextView vipViewDes = ViewBindings.findChildViewById(rootView, id);
      if (vipViewDes == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a RelativeLayout; any other root type
      // throws ClassCastException even though every child was found.
      return new NavHeaderMainBinding((RelativeLayout) rootView, icVip, itemActionContainer,
          ivGoldFlag, ivHeard, ivVipFlag, rlMyGold, rlMyVip, tvMyGold, tvMyId, vipView,
          vipViewDes);
    }
    // For example, if the first ten lookups succeed but vipViewDes is missing, id is
    // R.id.vipViewDes and getResourceName turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, so the failing child can be
    // identified from the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
