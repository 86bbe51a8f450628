/*
 * Wraps the included default search view, whose root is its only view. bind casts the given root
 * to TextView and getRoot hands back that same view; any other root type throws
 * ClassCastException.
 */
package com.obvovan.search.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the included view_search_defult, a single TextView.
 */
public final class ViewSearchDefultBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ViewSearchDefultBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewSearchDefultBinding bind(@NonNull View rootView) {
        return new ViewSearchDefultBinding((TextView) rootView);
    }
}
