/*
 * Binds the empty_view layout, whose LinearLayout root holds an image and a text view. bind looks
 * both children up by id once and keeps them as fields for callers.
 */
package com.obvovan.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

/** View binding of the empty_view layout. */
public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyTv;

  private EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIv,
      @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so when a lookup fails the exception names the
    // missing view.
    int id = R.id.empty_iv;
    ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
    if (emptyIv != null) {
      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv != null) {
        // The cast assumes the root is the layout's LinearLayout; any other view type throws
        // ClassCastException.
        return new EmptyViewBinding((LinearLayout) rootView, emptyIv, emptyTv);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
