/*
 * Binds the activity_welfareinfo layout to typed fields, including seven nested
 * ItemWelfareSignBinding objects for the itemSign1 to itemSign7 views. Both inflate overloads end
 * in bind, which looks up eighteen ids under the ConstraintLayout root in a fixed order. For each
 * itemSign id, bind finds a plain View and wraps it in its own binding before moving on, so every
 * nested binding covers a subtree of this same root. If any lookup comes back empty, bind throws
 * and names the first missing id. No instance is built in that case.
 */
package com.bratetec.module_welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.module_welfare.R;

public final class ActivityWelfareinfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSign;

  @NonNull
  public final FrameLayout error;

  @NonNull
  public final ImageView imageView;

  /**
   * Each of the seven itemSign fields is a binding object, not a view. Its own root is the view
   * found under the matching itemSign id, so this binding's fields reach into that nested layout.
   */
  @NonNull
  public final ItemWelfareSignBinding itemSign1;

  @NonNull
  public final ItemWelfareSignBinding itemSign2;

  @NonNull
  public final ItemWelfareSignBinding itemSign3;

  @NonNull
  public final ItemWelfareSignBinding itemSign4;

  @NonNull
  public final ItemWelfareSignBinding itemSign5;

  @NonNull
  public final ItemWelfareSignBinding itemSign6;

  @NonNull
  public final ItemWelfareSignBinding itemSign7;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * A scroll container found inside the ConstraintLayout root. It is a child of the root, not the
   * root itself.
   */
  @NonNull
  public final NestedScrollView nsvWelfareInfo;

  @NonNull
  public final RecyclerView rvDayWelfare;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvDaySign;

  @NonNull
  public final TextView tvWelfare;

  /**
   * Assigns all nineteen references as passed, without checking them. bind is the path that
   * guarantees each one was found.
   */
  public ActivityWelfareinfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSign,
      @NonNull FrameLayout error, @NonNull ImageView imageView, @NonNull ItemWelfareSignBinding itemSign1,
      @NonNull ItemWelfareSignBinding itemSign2, @NonNull ItemWelfareSignBinding itemSign3,
      @NonNull ItemWelfareSignBinding itemSign4, @NonNull ItemWelfareSignBinding itemSign5,
      @NonNull ItemWelfareSignBinding itemSign6, @NonNull ItemWelfareSignBinding itemSign7,
      @NonNull ImageView ivBack, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llTitle,
      @NonNull NestedScrollView nsvWelfareInfo, @NonNull RecyclerView rvDayWelfare,
      @NonNull TextView textView4, @NonNull TextView tvDaySign, @NonNull TextView tvWelfare) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.error = error;
    this.imageView = imageView;
    this.itemSign1 = itemSign1;
    this.itemSign2 = itemSign2;
    this.itemSign3 = itemSign3;
    this.itemSign4 = itemSign4;
    this.itemSign5 = itemSign5;
    this.itemSign6 = itemSign6;
    this.itemSign7 = itemSign7;
    this.ivBack = ivBack;
    this.linearLayout2 = linearLayout2;
    this.llTitle = llTitle;
    this.nsvWelfareInfo = nsvWelfareInfo;
    this.rvDayWelfare = rvDayWelfare;
    this.textView4 = textView4;
    this.tvDaySign = tvDaySign;
    this.tvWelfare = tvWelfare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelfareinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent only supplies layout params, and
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_welfareinfo, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareinfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A break from anywhere in this block skips the return and lands on the throw, with id naming
    // the view that was not found.
    missingId: {
      id = R.id.btnSign;
      Button btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.error;
      FrameLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemSign1;
      // The include is fetched as a plain View because only its id is needed here. Its typed
      // children are resolved by the nested bind below.
      View itemSign1 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign1 == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing itemSign1 breaks out with id equal to
      // R.id.itemSign1 before any nested bind is tried. The nested bind also runs before the later
      // lookups, such as ivBack.
      ItemWelfareSignBinding binditemSign1 = ItemWelfareSignBinding.bind(itemSign1);

      id = R.id.itemSign2;
      View itemSign2 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign2 == null) {
        break missingId;
      }
      ItemWelfareSignBinding binditemSign2 = ItemWelfareSignBinding.bind(itemSign2);

      id = R.id.itemSign3;
      View itemSign3 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign3 == null) {
        break missingId;
      }
      ItemWelfareSignBinding binditemSign3 = ItemWelfareSignBinding.bind(itemSign3);

      id = R.id.itemSign4;
      View itemSign4 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign4 == null) {
        break missingId;
      }
      ItemWelfareSignBinding binditemSign4 = ItemWelfareSignBinding.bind(itemSign4);

      id = R.id.itemSign5;
      View itemSign5 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign5 == null) {
        break missingId;
      }
      ItemWelfareSignBinding binditemSign5 = ItemWelfareSignBinding.bind(itemSign5);

      id = R.id.itemSign6;
      View itemSign6 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign6 == null) {
        break missingId;
      }
      ItemWelfareSignBinding binditemSign6 = ItemWelfareSignBinding.bind(itemSign6);

      id = R.id.itemSign7;
      View itemSign7 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign7 == null) {
        break missingId;
      }
      // Last of the seven nested bindings. Each follows the same find, check, bind order with its
      // own id.
      ItemWelfareSignBinding binditemSign7 = ItemWelfareSignBinding.bind(itemSign7);

      // Plain view lookups resume here. If the seven itemSign views are found but ivBack is
      // absent, id is R.id.ivBack at the throw.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nsvWelfareInfo;
      NestedScrollView nsvWelfareInfo = ViewBindings.findChildViewById(rootView, id);
      if (nsvWelfareInfo == null) {
        break missingId;
      }

      id = R.id.rvDayWelfare;
      RecyclerView rvDayWelfare = ViewBindings.findChildViewById(rootView, id);
      if (rvDayWelfare == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvDaySign;
      TextView tvDaySign = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySign == null) {
        break missingId;
      }

      id = R.id.tvWelfare;
      TextView tvWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfare == null) {
        break missingId;
      }

      // Passes the wrapped itemSign bindings, not the raw views, in the constructor's parameter
      // order.
      return new ActivityWelfareinfoBinding((ConstraintLayout) rootView, btnSign, error, imageView,
          binditemSign1, binditemSign2, binditemSign3, binditemSign4, binditemSign5, binditemSign6,
          binditemSign7, ivBack, linearLayout2, llTitle, nsvWelfareInfo, rvDayWelfare, textView4,
          tvDaySign, tvWelfare);
    }
    // Converts the stored id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
