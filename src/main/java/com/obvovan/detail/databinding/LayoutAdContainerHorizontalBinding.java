/*
 * Gives typed access to the layout_ad_container_horizontal view tree: its ConstraintLayout root
 * plus a RoundedImageView, two FrameLayouts, two TextViews and a Button. Callers either inflate
 * through one of the two inflate overloads, which pass the new root to bind, or call bind on a
 * tree they already hold. bind checks for every child first and only then builds the instance. The
 * ids and field types match LayoutAdContainerBinding, so the two classes differ only in which
 * layout resource inflate loads.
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

public final class LayoutAdContainerHorizontalBinding implements ViewBinding {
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

  /**
   * Stores the given views as they are. Callers that build an instance directly, rather than
   * through bind, are responsible for passing views from the matching tree.
   */
  public LayoutAdContainerHorizontalBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutAdContainerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdContainerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this inflater call. When attachToParent is true, the root is
    // added with addView afterwards, which needs a non-null parent. A non-null parent still shapes
    // the root's layout params either way.
    View root = inflater.inflate(R.layout.layout_ad_container_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdContainerHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_icon;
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

      return new LayoutAdContainerHorizontalBinding((ConstraintLayout) rootView, imgIcon, imgSign,
          llStart, tvGameContent, tvGameName, tvJump);
    }
    // Reached only through a break. id then holds the last id tried, which is the one not found,
    // and getResourceName turns it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
