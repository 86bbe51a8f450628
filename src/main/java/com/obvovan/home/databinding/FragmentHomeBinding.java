/*
 * Wraps an inflated home-screen layout and holds direct references to its seventeen named child
 * views, so callers can skip repeated id lookups. Callers get an instance either from inflate,
 * which inflates the layout and passes the result to bind, or from bind on a view tree that
 * already exists. bind finds each required child by id in a fixed order and returns a binding only
 * when all are present. If any is absent it throws, and the message names the first missing id.
 */
package com.obvovan.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.home.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Immutable holder: every field is final and set once in the constructor. Each non-root field
 * refers to a descendant of rootView, never to a detached view.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind casts the supplied view to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final LinearLayout homeComp;

  @NonNull
  public final FrameLayout homeErrorContainer;

  @NonNull
  public final ImageView ivMenuWelfare;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout lyInclude;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final NestedScrollView nscHome;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rlHomeTop;

  @NonNull
  public final RecyclerView rvHomeFeed;

  @NonNull
  public final LinearLayout searchBarMain;

  @NonNull
  public final TextView tvFeedTitle;

  @NonNull
  public final TextView tvSearch;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout bannerContainer, @NonNull CircleIndicator bannerIndicator,
      @NonNull LinearLayout homeComp, @NonNull FrameLayout homeErrorContainer,
      @NonNull ImageView ivMenuWelfare, @NonNull ImageView ivProfile, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout lyInclude, @NonNull MaterialHeader materialHeader,
      @NonNull NestedScrollView nscHome, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout rlHomeTop, @NonNull RecyclerView rvHomeFeed,
      @NonNull LinearLayout searchBarMain, @NonNull TextView tvFeedTitle,
      @NonNull TextView tvSearch) {
    // Stores the references as given, without null checks. bind is the path that guarantees every
    // argument was actually found.
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.bannerIndicator = bannerIndicator;
    this.homeComp = homeComp;
    this.homeErrorContainer = homeErrorContainer;
    this.ivMenuWelfare = ivMenuWelfare;
    this.ivProfile = ivProfile;
    this.ivSearch = ivSearch;
    this.lyInclude = lyInclude;
    this.materialHeader = materialHeader;
    this.nscHome = nscHome;
    this.refreshLayout = refreshLayout;
    this.rlHomeTop = rlHomeTop;
    this.rvHomeFeed = rvHomeFeed;
    this.searchBarMain = searchBarMain;
    this.tvFeedTitle = tvFeedTitle;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the inflated root, and bind would then search and cast the wrong view. The parent is
    // still passed so that the root's layout params are generated for that container type.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching happens by hand after inflation. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. On failure it is the id that was not found, which
    // lets one shared error path report the right view.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Control then falls
    // through to the exception below, so the code needs no separate error branch per view.
    missingId: {
      id = R.id.banner;
      // The lookup searches the root's descendants by id and returns null when none matches.
      // Lookups run in declaration order; if both banner and tvSearch are missing, only banner is
      // reported.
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

      id = R.id.home_error_container;
      FrameLayout homeErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeErrorContainer == null) {
        break missingId;
      }

      id = R.id.ivMenuWelfare;
      ImageView ivMenuWelfare = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuWelfare == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ly_include;
      RelativeLayout lyInclude = ViewBindings.findChildViewById(rootView, id);
      if (lyInclude == null) {
        break missingId;
      }

      id = R.id.materialHeader;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.nscHome;
      NestedScrollView nscHome = ViewBindings.findChildViewById(rootView, id);
      if (nscHome == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlHomeTop;
      ConstraintLayout rlHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeTop == null) {
        break missingId;
      }

      id = R.id.rvHomeFeed;
      RecyclerView rvHomeFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeFeed == null) {
        break missingId;
      }

      id = R.id.search_bar_main;
      LinearLayout searchBarMain = ViewBindings.findChildViewById(rootView, id);
      if (searchBarMain == null) {
        break missingId;
      }

      id = R.id.tvFeedTitle;
      TextView tvFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedTitle == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. The cast throws ClassCastException if
      // the passed view is not a ConstraintLayout, even when every child exists.
      return new FragmentHomeBinding((ConstraintLayout) rootView, banner, bannerContainer,
          bannerIndicator, homeComp, homeErrorContainer, ivMenuWelfare, ivProfile, ivSearch,
          lyInclude, materialHeader, nscHome, refreshLayout, rlHomeTop, rvHomeFeed, searchBarMain,
          tvFeedTitle, tvSearch);
    }
    // Turns the numeric id into its "package:type/name" resource name, which makes the message
    // readable. For example, a missing rvHomeFeed produces "Missing required view with ID: "
    // followed by that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
