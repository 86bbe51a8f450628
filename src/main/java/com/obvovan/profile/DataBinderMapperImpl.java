/*
 * Resolves data-binding layouts for this module. A view whose layout id is fragment_showfollow
 * gets a FragmentShowfollowBindingImpl, and any other id gets null. A tag maps back to a layout id
 * the same way, with 0 for an unknown tag.
 */
package com.obvovan.profile;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.profile.databinding.FragmentShowfollowBindingImpl;

/** Maps fragment_showfollow, this module's only data-binding layout, to its binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return layoutId == R.layout.fragment_showfollow ? new FragmentShowfollowBindingImpl(component, view) : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are never bound here, so every array lookup yields null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/fragment_showfollow_0".equals(tag) ? R.layout.fragment_showfollow : 0;
  }

  /** No caller asks for variable names. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
