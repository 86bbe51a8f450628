/*
 * Wraps the included error-result layout, whose root is its only view. bind just casts the given
 * root to TextView and getRoot returns that same view, so a root of any other type throws
 * ClassCastException.
 */
package com.obvovan.search.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the included layout_search_error_result, a single TextView.
 */
public final class LayoutSearchErrorResultBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutSearchErrorResultBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSearchErrorResultBinding bind(@NonNull View rootView) {
        return new LayoutSearchErrorResultBinding((TextView) rootView);
    }
}
