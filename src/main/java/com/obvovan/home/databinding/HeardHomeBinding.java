/*
 * Binds a smaller header layout and keeps references to six required views: the banner, its
 * container and indicator, home_comp, rlHomeTop and the feed title. inflate always inflates
 * without attaching and then hands the result to bind. bind resolves each view by id in order and
 * builds the binding only when every one is found; otherwise it throws and names the first missing
 * id.
 */
package com.obvovan.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.home.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * The root is a RelativeLayout, unlike the home fragment binding, so getRoot and the cast in bind
 * use that type.
 */
public final class HeardHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final LinearLayout homeComp;

  @NonNull
  public final ConstraintLayout rlHomeTop;

  @NonNull
  public final TextView tvFeedTitle;

  public HeardHomeBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout bannerContainer, @NonNull CircleIndicator bannerIndicator,
      @NonNull LinearLayout homeComp, @NonNull ConstraintLayout rlHomeTop,
      @NonNull TextView tvFeedTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.bannerIndicator = bannerIndicator;
    this.homeComp = homeComp;
    this.rlHomeTop = rlHomeTop;
    this.tvFeedTitle = tvFeedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeardHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while still using the parent for
    // layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.heard_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeardHomeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the constructor call to the throw at the end, with id still holding
    // the id that failed. For example, a missing home_comp reports home_comp even though the three
    // earlier views were found.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      CircleIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.home_comp;
      LinearLayout homeComp = ViewBindings.findChildViewById(rootView, id);
      if (homeComp == null) {
        break missingId;
      }

      id = R.id.rlHomeTop;
      ConstraintLayout rlHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeTop == null) {
        break missingId;
      }

      id = R.id.tvFeedTitle;
      TextView tvFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedTitle == null) {
        break missingId;
      }

      // Reached only when all six views resolved. The cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new HeardHomeBinding((RelativeLayout) rootView, banner, bannerContainer,
          bannerIndicator, homeComp, rlHomeTop, tvFeedTitle);
    }
    // Uses the last attempted id, which is the missing one, to build a message naming the
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
