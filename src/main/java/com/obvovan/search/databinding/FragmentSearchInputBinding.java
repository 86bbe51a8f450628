/*
 * Holds typed references to the views of the fragment_search_input layout. inflate builds the view
 * tree and hands it to bind. bind looks up each required child by id in a fixed order:
 * linearLayout, searchBar, search_cancel, search_defult, search_list, search_not_result. It either
 * builds the binding or throws, naming the first id it could not find. The two included panels are
 * wrapped by passing their root views to ViewSearchDefultBinding.bind and
 * ViewSearchNotResultBinding.bind.
 */
package com.obvovan.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.search.R;
import com.obvovan.search.view.CustomSearchView;

public final class FragmentSearchInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ConstraintLayout root;
    /**
     * This is the same object as root, because bind passes the cast root view for both parameters.
     */
    @NonNull
    public final ConstraintLayout search;
    @NonNull
    public final CustomSearchView searchBar;
    @NonNull
    public final TextView searchCancel;
    @NonNull
    public final ViewSearchDefultBinding searchDefult;
    @NonNull
    public final RecyclerView searchList;
    @NonNull
    public final ViewSearchNotResultBinding searchNotResult;

    /**
     * Only stores the references and checks nothing itself, so callers other than bind must supply
     * every view themselves.
     */
    public FragmentSearchInputBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout search, @NonNull CustomSearchView searchBar, @NonNull TextView searchCancel, @NonNull ViewSearchDefultBinding searchDefult, @NonNull RecyclerView searchList, @NonNull ViewSearchNotResultBinding searchNotResult) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.search = search;
        this.searchBar = searchBar;
        this.searchCancel = searchCancel;
        this.searchDefult = searchDefult;
        this.searchList = searchList;
        this.searchNotResult = searchNotResult;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated with attachToParent false. When a parent is given, it still
        // supplies the layout params. When attachToParent is true, parent must be non-null, since
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_search_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchInputBinding bind(@NonNull View rootView) {
        // id starts at the first id looked up, so a missing linearLayout is reported by the throw
        // below. Each else branch overwrites id with the lookup that failed, and later lookups are
        // skipped.
        int id = R.id.linearLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout);
        if (linearLayout != null) {
            // This assumes the layout's root is a ConstraintLayout. Any other root type throws
            // ClassCastException here, before searchBar is looked up.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            CustomSearchView customSearchView = (CustomSearchView) ViewBindings.findChildViewById(rootView, R.id.searchBar);
            if (customSearchView != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_cancel);
                if (textView != null) {
                    View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.search_defult);
                    if (findChildViewById != null) {
                        // The default panel is bound as soon as it is found, before search_list is
                        // checked, so its binding exists even if a later lookup fails.
                        ViewSearchDefultBinding bind = ViewSearchDefultBinding.bind(findChildViewById);
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.search_list);
                        if (recyclerView != null) {
                            View findChildViewById2 = ViewBindings.findChildViewById(rootView, R.id.search_not_result);
                            if (findChildViewById2 != null) {
                                return new FragmentSearchInputBinding((ConstraintLayout) rootView, linearLayout, constraintLayout, customSearchView, textView, bind, recyclerView, ViewSearchNotResultBinding.bind(findChildViewById2));
                            }
                            id = R.id.search_not_result;
                        } else {
                            id = R.id.search_list;
                        }
                    } else {
                        id = R.id.search_defult;
                    }
                } else {
                    id = R.id.search_cancel;
                }
            } else {
                id = R.id.searchBar;
            }
        }
        // Reached only when a lookup returned null. Resources.getResourceName gives the
        // "package:type/entry" form. For example, if searchBar is absent, id holds R.id.searchBar
        // and the message ends with "id/searchBar".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
