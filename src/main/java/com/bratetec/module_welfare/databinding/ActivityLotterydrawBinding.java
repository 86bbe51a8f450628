/*
 * Binds the activity_lotterydraw layout to typed fields so callers can reach its views without
 * repeated id lookups. Both inflate overloads end in bind, and a caller with an already inflated
 * root can call bind directly. bind resolves eleven child ids under the root and builds the
 * instance only when every one is found; otherwise it throws and names the first absent id. The
 * instance keeps no other state, and every field is final and set once by the constructor.
 */
package com.bratetec.module_welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.module_welfare.R;
import com.bratetec.module_welfare.weight.WheelSurfView;

public final class ActivityLotterydrawBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to NestedScrollView, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FrameLayout error;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivTz;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlLotteryDrawNum;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvLotteryDes;

  @NonNull
  public final TextView tvLotteryDrawNum;

  /**
   * bind assigns its lookup result straight to this module's WheelSurfView type, so a view with
   * this id that is of another class fails at that assignment.
   */
  @NonNull
  public final WheelSurfView wheelSurfView;

  public ActivityLotterydrawBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout error, @NonNull ImageView imageView2, @NonNull ImageView ivBack,
      @NonNull ImageView ivStart, @NonNull ImageView ivTz, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout rlLotteryDrawNum, @NonNull TextView tvFlag,
      @NonNull TextView tvLotteryDes, @NonNull TextView tvLotteryDrawNum,
      @NonNull WheelSurfView wheelSurfView) {
    this.rootView = rootView;
    this.error = error;
    this.imageView2 = imageView2;
    this.ivBack = ivBack;
    this.ivStart = ivStart;
    this.ivTz = ivTz;
    this.relativeLayout = relativeLayout;
    this.rlLotteryDrawNum = rlLotteryDrawNum;
    this.tvFlag = tvFlag;
    this.tvLotteryDes = tvLotteryDes;
    this.tvLotteryDrawNum = tvLotteryDrawNum;
    this.wheelSurfView = wheelSurfView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotterydrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotterydrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is
    // always left to the explicit addView below, so false is passed here.
    View root = inflater.inflate(R.layout.activity_lotterydraw, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. If parent is null, this dereference throws
      // NullPointerException, so attaching requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotterydrawBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code below, with id still
    // holding the id just tried. Reaching the return inside means all eleven lookups succeeded.
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view. For
      // example, if error and imageView2 are found but ivBack is not, id equals R.id.ivBack when
      // the block exits.
      id = R.id.error;
      FrameLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ivTz;
      ImageView ivTz = ViewBindings.findChildViewById(rootView, id);
      if (ivTz == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rlLotteryDrawNum;
      RelativeLayout rlLotteryDrawNum = ViewBindings.findChildViewById(rootView, id);
      if (rlLotteryDrawNum == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvLotteryDes;
      TextView tvLotteryDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryDes == null) {
        break missingId;
      }

      id = R.id.tvLotteryDrawNum;
      TextView tvLotteryDrawNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryDrawNum == null) {
        break missingId;
      }

      id = R.id.wheelSurfView;
      WheelSurfView wheelSurfView = ViewBindings.findChildViewById(rootView, id);
      if (wheelSurfView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which is why each constructor argument
      // here is non-null.
      return new ActivityLotterydrawBinding((NestedScrollView) rootView, error, imageView2, ivBack,
          ivStart, ivTz, relativeLayout, rlLotteryDrawNum, tvFlag, tvLotteryDes, tvLotteryDrawNum,
          wheelSurfView);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message ends with
    // something like id/ivBack rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
