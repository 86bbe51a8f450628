/*
 * Holds typed references to the views of one item_search_event_one row. inflate creates the row
 * and passes it to bind. bind looks up label_update, search_item_image and search_item_text in
 * that order, and throws naming the first id it cannot find.
 */
package com.obvovan.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.search.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSearchEventOneBinding implements ViewBinding {
    @NonNull
    public final TextView labelUpdate;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout searchGriditemContainer;
    @NonNull
    public final RoundedImageView searchItemImage;
    @NonNull
    public final TextView searchItemText;

    /**
     * Only stores the references and checks nothing, so a direct caller must supply non-null
     * views.
     */
    public ItemSearchEventOneBinding(@NonNull LinearLayout root, @NonNull TextView labelUpdate, @NonNull LinearLayout searchGriditemContainer, @NonNull RoundedImageView searchItemImage, @NonNull TextView searchItemText) {
        this.root = root;
        this.labelUpdate = labelUpdate;
        this.searchGriditemContainer = searchGriditemContainer;
        this.searchItemImage = searchItemImage;
        this.searchItemText = searchItemText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemSearchEventOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchEventOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, and addView is called only when attachToParent
        // is true. In that case parent must be non-null.
        View root = inflater.inflate(R.layout.item_search_event_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchEventOneBinding bind(@NonNull View rootView) {
        // id holds the lookup currently being tried, so the throw below names the first missing
        // view.
        int id = R.id.label_update;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_update);
        if (textView != null) {
            // This assumes the row root is a LinearLayout. Any other root type throws
            // ClassCastException here.
            LinearLayout linearLayout = (LinearLayout) rootView;
            RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.search_item_image);
            if (roundedImageView != null) {
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_item_text);
                if (textView2 != null) {
                    // The root view is passed twice, so root and searchGriditemContainer are the
                    // same LinearLayout.
                    return new ItemSearchEventOneBinding(linearLayout, textView, linearLayout, roundedImageView, textView2);
                }
                id = R.id.search_item_text;
            } else {
                id = R.id.search_item_image;
            }
        }
        // Reached only when a lookup returns null. For example, a missing image leaves id at
        // R.id.search_item_image, and the message ends with "id/search_item_image".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
