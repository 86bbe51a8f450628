/*
 * Inflates or adopts a layout_ad_container view tree and exposes its ConstraintLayout root and six
 * children as public final fields: an icon, two FrameLayouts, two TextViews and a Button. inflate
 * runs the inflater and hands the root to bind, which resolves every child before calling the
 * constructor. The public constructor itself stores whatever views it is given without checking
 * them. LayoutAdContainerHorizontalBinding looks up the same six ids with the same types in a
 * different layout.
 */
package com.obvovan.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.detail.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutAdContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgIcon;

  @NonNull
  public final FrameLayout imgSign;

  @NonNull
  public final FrameLayout llStart;

  @NonNull
  public final TextView tvGameContent;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final Button tvJump;

  public LayoutAdContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgIcon, @NonNull FrameLayout imgSign,
      @NonNull FrameLayout llStart, @NonNull TextView tvGameContent, @NonNull TextView tvGameName,
      @NonNull Button tvJump) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgSign = imgSign;
    this.llStart = llStart;
    this.tvGameContent = tvGameContent;
    this.tvGameName = tvGameName;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: the root takes no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdContainerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup. When a lookup returns
    // null, the break leaves id naming the missing view, and the message below reports that view.
    // Lookups after the first failure never run.
    int id;
    missingId: {
      id = R.id.img_icon;
      // findChildViewById searches the views under rootView, and its generic result is cast to
      // RoundedImageView at this assignment. A view with this id but another class therefore fails
      // with ClassCastException, not with the missing-view message.
      RoundedImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_sign;
      FrameLayout imgSign = ViewBindings.findChildViewById(rootView, id);
      if (imgSign == null) {
        break missingId;
      }

      id = R.id.ll_start;
      FrameLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.tv_game_content;
      TextView tvGameContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGameContent == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      Button tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found; a root of
      // another class throws ClassCastException here.
      return new LayoutAdContainerBinding((ConstraintLayout) rootView, imgIcon, imgSign, llStart,
          tvGameContent, tvGameName, tvJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
