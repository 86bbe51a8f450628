package com.obvovan.profile;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.profile.databinding.FragmentShowfollowBindingImpl;

import java.util.ArrayList;
import java.util.List;

/** Maps fragment_showfollow, this module's only data-binding layout, to its binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_FRAGMENTSHOWFOLLOW = "layout/fragment_showfollow_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.fragment_showfollow) {
      return null;
    }
    final Object tag = view.getTag();
    if (TAG_FRAGMENTSHOWFOLLOW.equals(tag)) {
      return new FragmentShowfollowBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for fragment_showfollow is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_FRAGMENTSHOWFOLLOW.equals(tag) ? R.layout.fragment_showfollow : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }
}
