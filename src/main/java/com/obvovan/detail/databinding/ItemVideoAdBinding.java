/*
 * Wraps one item_video_ad layout, giving typed access to its ConstraintLayout root and the
 * VideoAdView found under layout_ad. Both inflate overloads end in bind, so any instance they
 * return comes from a tree already checked for that child; otherwise the call throws.
 */
package com.obvovan.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.detail.R;
import com.obvovan.detail.ad.VideoAdView;

public final class ItemVideoAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoAdView layoutAd;

  public ItemVideoAdBinding(@NonNull ConstraintLayout rootView, @NonNull VideoAdView layoutAd) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater take the root's
    // layout params from parent without adding it. Adding happens next, and only on request, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_ad;
      VideoAdView layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      return new ItemVideoAdBinding((ConstraintLayout) rootView, layoutAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
