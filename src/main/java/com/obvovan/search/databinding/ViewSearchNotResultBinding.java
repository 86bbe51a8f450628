/*
 * Wraps the included no-result view, whose root is its only view. bind casts the given root to
 * TextView and getRoot returns it unchanged; a root of another type throws ClassCastException.
 */
package com.obvovan.search.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the included view_search_not_result, a single TextView.
 */
public final class ViewSearchNotResultBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ViewSearchNotResultBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewSearchNotResultBinding bind(@NonNull View rootView) {
        return new ViewSearchNotResultBinding((TextView) rootView);
    }
}
