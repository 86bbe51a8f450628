/*
 * Binds the layout_full_screen_video view tree: a ConstraintLayout root and twenty-nine views
 * found under it by id, each kept in a public final field. These include a SeekBar, a ProgressBar,
 * a Guideline, a FrameLayout and many ImageViews and TextViews. inflate loads the layout and
 * passes its root to bind. bind looks up each child in a fixed order and throws at the first one
 * absent; otherwise it hands them all to the constructor. For an instance built by bind, the root
 * is held twice, as rootView and as layoutVideoRoot, and both fields refer to the same object.
 */
package com.obvovan.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.detail.R;

public final class LayoutFullScreenVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBg;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView follow;

  /**
   * A Guideline is looked up and checked like the visible children, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline glHorizontal;

  @NonNull
  public final ImageView iconFollow;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivLabNumber;

  @NonNull
  public final ImageView ivLabSelect;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * Typed as plain View, so bind accepts any view class under layout_bottom_shade, while the
   * narrower types of the other fields each add a cast check.
   */
  @NonNull
  public final View layoutBottomShade;

  @NonNull
  public final LinearLayout layoutFullscreen;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutVideoEdit;

  /**
   * bind sets this to rootView itself, not to a found child, so changes made through this field
   * apply to the whole tree.
   */
  @NonNull
  public final ConstraintLayout layoutVideoRoot;

  @NonNull
  public final LinearLayout layoutVideoTime;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ConstraintLayout mediaInfoCL;

  @NonNull
  public final RelativeLayout myThumb;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ConstraintLayout rlForward;

  @NonNull
  public final RelativeLayout rlSpeed;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvFullVideoNumber;

  @NonNull
  public final TextView tvVideoNumber;

  /**
   * Argument order must match the call at the end of bind. Many neighbouring parameters share a
   * type, so swapping two TextView arguments there would still compile and silently assign the
   * wrong views.
   */
  public LayoutFullScreenVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBg, @NonNull TextView current, @NonNull TextView follow,
      @NonNull Guideline glHorizontal, @NonNull ImageView iconFollow, @NonNull ImageView ivForward,
      @NonNull ImageView ivLabNumber, @NonNull ImageView ivLabSelect, @NonNull ImageView ivSpeed,
      @NonNull ConstraintLayout layoutBottom, @NonNull View layoutBottomShade,
      @NonNull LinearLayout layoutFullscreen, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout layoutVideoEdit, @NonNull ConstraintLayout layoutVideoRoot,
      @NonNull LinearLayout layoutVideoTime, @NonNull ProgressBar loading,
      @NonNull ConstraintLayout mediaInfoCL, @NonNull RelativeLayout myThumb,
      @NonNull SeekBar progress, @NonNull ConstraintLayout rlForward, @NonNull RelativeLayout rlSpeed,
      @NonNull ImageView start, @NonNull FrameLayout surfaceContainer, @NonNull TextView textView,
      @NonNull ImageView topBg, @NonNull TextView total, @NonNull TextView tvForward,
      @NonNull TextView tvFullVideoNumber, @NonNull TextView tvVideoNumber) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.current = current;
    this.follow = follow;
    this.glHorizontal = glHorizontal;
    this.iconFollow = iconFollow;
    this.ivForward = ivForward;
    this.ivLabNumber = ivLabNumber;
    this.ivLabSelect = ivLabSelect;
    this.ivSpeed = ivSpeed;
    this.layoutBottom = layoutBottom;
    this.layoutBottomShade = layoutBottomShade;
    this.layoutFullscreen = layoutFullscreen;
    this.layoutTop = layoutTop;
    this.layoutVideoEdit = layoutVideoEdit;
    this.layoutVideoRoot = layoutVideoRoot;
    this.layoutVideoTime = layoutVideoTime;
    this.loading = loading;
    this.mediaInfoCL = mediaInfoCL;
    this.myThumb = myThumb;
    this.progress = progress;
    this.rlForward = rlForward;
    this.rlSpeed = rlSpeed;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.textView = textView;
    this.topBg = topBg;
    this.total = total;
    this.tvForward = tvForward;
    this.tvFullVideoNumber = tvFullVideoNumber;
    this.tvVideoNumber = tvVideoNumber;
  }

  /**
   * Declared as ConstraintLayout rather than View, narrowing ViewBinding's getRoot, so callers can
   * use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attach: the root takes no layout params from a parent, so
    // whoever adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params. Attachment is left to the addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.layout_full_screen_video, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since parent is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenVideoBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that after a break it still holds the id of the lookup
    // that failed. The lookup order decides which view is reported when several are absent; for
    // example, with both bottomBg and tvVideoNumber missing, the message names bottomBg.
    int id;
    missingId: {
      id = R.id.bottomBg;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and its generic result is cast to ImageView at this assignment. A view with this
      // id but another class throws ClassCastException instead of the missing-view message.
      ImageView bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.glHorizontal;
      Guideline glHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (glHorizontal == null) {
        break missingId;
      }

      id = R.id.iconFollow;
      ImageView iconFollow = ViewBindings.findChildViewById(rootView, id);
      if (iconFollow == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_lab_number;
      ImageView ivLabNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivLabNumber == null) {
        break missingId;
      }

      id = R.id.iv_lab_select;
      ImageView ivLabSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLabSelect == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_bottom_shade;
      View layoutBottomShade = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomShade == null) {
        break missingId;
      }

      id = R.id.layoutFullscreen;
      LinearLayout layoutFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullscreen == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_video_edit;
      ConstraintLayout layoutVideoEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoEdit == null) {
        break missingId;
      }

      // Taken from rootView directly rather than searched for, because the search covers only
      // views under the root, so this field can never trigger the missing-view exception. If the
      // root is not a ConstraintLayout, this cast throws before the remaining lookups run.
      ConstraintLayout layoutVideoRoot = (ConstraintLayout) rootView;

      id = R.id.layout_video_time;
      LinearLayout layoutVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoTime == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mediaInfoCL;
      ConstraintLayout mediaInfoCL = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfoCL == null) {
        break missingId;
      }

      id = R.id.myThumb;
      RelativeLayout myThumb = ViewBindings.findChildViewById(rootView, id);
      if (myThumb == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlForward;
      ConstraintLayout rlForward = ViewBindings.findChildViewById(rootView, id);
      if (rlForward == null) {
        break missingId;
      }

      id = R.id.rlSpeed;
      RelativeLayout rlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeed == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvForward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_full_video_number;
      TextView tvFullVideoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFullVideoNumber == null) {
        break missingId;
      }

      id = R.id.tv_video_number;
      TextView tvVideoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNumber == null) {
        break missingId;
      }

      // Reaching this line means no lookup returned null. The found views and the root, passed
      // twice as rootView and as layoutVideoRoot, go to the constructor in its parameter order.
      return new LayoutFullScreenVideoBinding((ConstraintLayout) rootView, bottomBg, current, follow,
          glHorizontal, iconFollow, ivForward, ivLabNumber, ivLabSelect, ivSpeed, layoutBottom,
          layoutBottomShade, layoutFullscreen, layoutTop, layoutVideoEdit, layoutVideoRoot,
          layoutVideoTime, loading, mediaInfoCL, myThumb, progress, rlForward, rlSpeed, start,
          surfaceContainer, textView, topBg, total, tvForward, tvFullVideoNumber, tvVideoNumber);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, and the NullPointerException surfaces a missing required view as an
    // unchecked failure from bind and inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
