/*
 * Provides the typed handle for the fragment_showfollow layout: ten public view references fixed
 * at construction, plus a bindable ShowFollowModel slot whose setter a subclass supplies. Callers
 * get instances through the static inflate and bind methods, which all pass the
 * R.layout.fragment_showfollow id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, so
 * the view lookup happens in the concrete binding chosen for that layout. The non-deprecated
 * overloads pass DataBindingUtil.getDefaultComponent() as the binding component, while the
 * deprecated ones take one from the caller.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.profile.R;
import com.obvovan.profile.follow.ShowFollowModel;

/**
 * Abstract binding class for the {@code fragment_showfollow} layout.
 * Use the static {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)},
 * and {@link #bind(View)} methods to create instances.
 *
 * @see DataBindingUtil
 */
public abstract class FragmentShowfollowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final FrameLayout commten;

  @NonNull
  public final ImageView ivAllChoose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Holds the binding of an included layout rather than a plain view, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final EmptyViewBinding layoutEmpty;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RecyclerView recyclerListView;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Backs getViewModel; only a subclass's setViewModel writes it.
   */
  @Bindable
  protected ShowFollowModel mViewModel;

  /**
   * The views arrive already looked up and cast, in this parameter order; _localFieldCount goes
   * straight to ViewDataBinding and sets how many observable fields the binding tracks.
   */
  public FragmentShowfollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHead, FrameLayout commten, ImageView ivAllChoose, ImageView ivBack,
      ImageView ivDelete, EmptyViewBinding layoutEmpty, LinearLayout llEdit,
      RecyclerView recyclerListView, TextView tvEdit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.commten = commten;
    this.ivAllChoose = ivAllChoose;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.layoutEmpty = layoutEmpty;
    this.llEdit = llEdit;
    this.recyclerListView = recyclerListView;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ShowFollowModel viewModel);

  @Nullable
  public ShowFollowModel getViewModel() {
    // Returns null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentShowfollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShowfollowBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument overload inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShowfollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShowfollowBinding>inflateInternal(inflater, R.layout.fragment_showfollow, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentShowfollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params and stays detached until the
    // caller adds it.
    return ViewDataBinding.<FragmentShowfollowBinding>inflateInternal(inflater, R.layout.fragment_showfollow, null, false, component);
  }

  public static FragmentShowfollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowfollowBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding class from the layout id, and the result is cast to
    // this type; a view from another layout does not yield this binding.
    return (FragmentShowfollowBinding)bind(component, view, R.layout.fragment_showfollow);
  }
}
