/*
 * Holds typed references to the views of the fragment_search_tab layout. inflate builds the view
 * tree and passes its root to bind, which looks up all required children by id. bind either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find. The included error panel under search_not_result is wrapped with
 * LayoutSearchErrorResultBinding.bind, so callers reach its children through that nested binding.
 * The instance keeps no state beyond these final references.
 */
package com.obvovan.search.databinding;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.search.R;
import com.obvovan.search.view.CustomToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentSearchTabBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RecyclerView categoryRecyclerView;
    @NonNull
    public final TextView categoryTitleView;
    @NonNull
    public final RecyclerView classRecyclerView;
    @NonNull
    public final CollapsingToolbarLayout collapseToolbar;
    @NonNull
    public final FrameLayout homeErrorContainer;
    @NonNull
    public final ImageView imgScrollTop;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout layoutCategory;
    @NonNull
    public final RelativeLayout lyInclude;
    /**
     * Not looked up by id: bind passes the cast root view here, so lyTop and rootView are the same
     * object.
     */
    @NonNull
    public final ConstraintLayout lyTop;
    @NonNull
    public final RecyclerView mostTagView;
    /**
     * A CoordinatorLayout found by R.id.search, distinct from the root.
     */
    @NonNull
    public final CoordinatorLayout search;
    @NonNull
    public final CustomToolbar searchCatePinBar;
    @NonNull
    public final RecyclerView searchList;
    /**
     * Wraps the view with id search_not_result. Its type is LayoutSearchErrorResultBinding, and it
     * is bound before tvSearch and yearRecyclerView are checked.
     */
    @NonNull
    public final LayoutSearchErrorResultBinding searchNotResult;
    /**
     * Returned by getRoot. It must be a ConstraintLayout, because bind casts the root view to that
     * type.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final RecyclerView yearRecyclerView;

    /**
     * The parameter order differs from the field order: rootView comes first, and lyTop comes just
     * before mostTagView. A caller building this directly must follow the parameter list, or views
     * of the same type, such as the five RecyclerViews, can be swapped without a compile error.
     */
    public FragmentSearchTabBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView categoryRecyclerView, @NonNull TextView categoryTitleView, @NonNull RecyclerView classRecyclerView, @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull FrameLayout homeErrorContainer, @NonNull ImageView imgScrollTop, @NonNull ImageView ivBack, @NonNull LinearLayout layoutCategory, @NonNull RelativeLayout lyInclude, @NonNull ConstraintLayout lyTop, @NonNull RecyclerView mostTagView, @NonNull CoordinatorLayout search, @NonNull CustomToolbar searchCatePinBar, @NonNull RecyclerView searchList, @NonNull LayoutSearchErrorResultBinding searchNotResult, @NonNull TextView tvSearch, @NonNull RecyclerView yearRecyclerView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.categoryRecyclerView = categoryRecyclerView;
        this.categoryTitleView = categoryTitleView;
        this.classRecyclerView = classRecyclerView;
        this.collapseToolbar = collapseToolbar;
        this.homeErrorContainer = homeErrorContainer;
        this.imgScrollTop = imgScrollTop;
        this.ivBack = ivBack;
        this.layoutCategory = layoutCategory;
        this.lyInclude = lyInclude;
        this.lyTop = lyTop;
        this.mostTagView = mostTagView;
        this.search = search;
        this.searchCatePinBar = searchCatePinBar;
        this.searchList = searchList;
        this.searchNotResult = searchNotResult;
        this.tvSearch = tvSearch;
        this.yearRecyclerView = yearRecyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated with attachToParent false, so a non-null parent only
        // supplies layout params. The manual addView below then attaches it when requested.
        // Passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_search_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if the inflated layout lacks any required id. On that path the view may
        // already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSearchTabBinding bind(@NonNull View rootView) {
        // id starts at the first id looked up, so the throw reports appBarLayout when it is
        // missing. Each else branch below replaces id with the lookup that failed.
        int id = R.id.appBarLayout;
        // ViewBindings.findChildViewById returns null when no matching child exists. Each null
        // breaks the chain, and no later lookup runs.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        if (appBarLayout != null) {
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.categoryRecyclerView);
            if (recyclerView != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.categoryTitleView);
                if (textView != null) {
                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.classRecyclerView);
                    if (recyclerView2 != null) {
                        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapseToolbar);
                        if (collapsingToolbarLayout != null) {
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.home_error_container);
                            if (frameLayout != null) {
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_scroll_top);
                                if (imageView != null) {
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBack);
                                    if (imageView2 != null) {
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_category);
                                        if (linearLayout != null) {
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.ly_include);
                                            if (relativeLayout != null) {
                                                // This assumes the layout root is a
                                                // ConstraintLayout. A different root type throws
                                                // ClassCastException here, after ten lookups have
                                                // already succeeded. The cast value becomes lyTop.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.mostTagView);
                                                if (recyclerView3 != null) {
                                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.search);
                                                    if (coordinatorLayout != null) {
                                                        CustomToolbar customToolbar = (CustomToolbar) ViewBindings.findChildViewById(rootView, R.id.searchCatePinBar);
                                                        if (customToolbar != null) {
                                                            RecyclerView recyclerView4 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.search_list);
                                                            if (recyclerView4 != null) {
                                                                // The error panel is looked up as a plain View,
                                                                // because its binding class does the typed lookups
                                                                // of its own children.
                                                                View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.search_not_result);
                                                                if (findChildViewById != null) {
                                                                    // The panel is bound as soon as it is found, before
                                                                    // tvSearch and yearRecyclerView are checked.
                                                                    LayoutSearchErrorResultBinding bind = LayoutSearchErrorResultBinding.bind(findChildViewById);
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSearch);
                                                                    if (textView2 != null) {
                                                                        RecyclerView recyclerView5 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.yearRecyclerView);
                                                                        if (recyclerView5 != null) {
                                                                            // Reached only when all seventeen lookups are
                                                                            // non-null. rootView is cast again for the first
                                                                            // parameter, so lyTop and getRoot return the same
                                                                            // view.
                                                                            return new FragmentSearchTabBinding((ConstraintLayout) rootView, appBarLayout, recyclerView, textView, recyclerView2, collapsingToolbarLayout, frameLayout, imageView, imageView2, linearLayout, relativeLayout, constraintLayout, recyclerView3, coordinatorLayout, customToolbar, recyclerView4, bind, textView2, recyclerView5);
                                                                        }
                                                                        id = R.id.yearRecyclerView;
                                                                    } else {
                                                                        id = R.id.tvSearch;
                                                                    }
                                                                } else {
                                                                    id = R.id.search_not_result;
                                                                }
                                                            } else {
                                                                id = R.id.search_list;
                                                            }
                                                        } else {
                                                            id = R.id.searchCatePinBar;
                                                        }
                                                    } else {
                                                        id = R.id.search;
                                                    }
                                                } else {
                                                    id = R.id.mostTagView;
                                                }
                                            } else {
                                                id = R.id.ly_include;
                                            }
                                        } else {
                                            id = R.id.layout_category;
                                        }
                                    } else {
                                        id = R.id.ivBack;
                                    }
                                } else {
                                    id = R.id.img_scroll_top;
                                }
                            } else {
                                id = R.id.home_error_container;
                            }
                        } else {
                            // Worked case: if collapseToolbar is absent, the checks for
                            // appBarLayout, categoryRecyclerView, categoryTitleView and
                            // classRecyclerView pass first. This branch then sets id to
                            // R.id.collapseToolbar, and control falls through to the throw.
                            id = R.id.collapseToolbar;
                        }
                    } else {
                        id = R.id.classRecyclerView;
                    }
                } else {
                    id = R.id.categoryTitleView;
                }
            } else {
                id = R.id.categoryRecyclerView;
            }
        }
        // Only reached from a failed lookup. Resources.getResourceName turns the recorded id into
        // "package:type/entry", so the message names the exact missing view, for example ending in
        // "id/collapseToolbar".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
