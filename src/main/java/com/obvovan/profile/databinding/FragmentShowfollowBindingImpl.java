/*
 * Concrete binding for fragment_showfollow. Its constructor maps the inflated tree into an
 * eleven-slot array, hands the typed slots to the parent, clears lookup tags and schedules a first
 * pass. A dirty-flag word guarded by the instance lock records pending work: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it. The view-model setter only stores
 * the reference, and no observable fields are registered, so onFieldChange never asks for a
 * rebind.
 */
package com.obvovan.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.profile.BR;
import com.obvovan.profile.R;
import com.obvovan.profile.follow.ShowFollowModel;

public class FragmentShowfollowBindingImpl extends FragmentShowfollowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layout is resolved through sIncludes; layoutEmpty is instead bound by hand
        // from its slot in the constructor.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1, the root and
        // commten, are not found by id here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutEmpty, 2);
        sViewsWithIds.put(R.id.clHead, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.llEdit, 6);
        sViewsWithIds.put(R.id.ivAllChoose, 7);
        sViewsWithIds.put(R.id.ivDelete, 8);
        sViewsWithIds.put(R.id.tvEdit, 9);
        sViewsWithIds.put(R.id.recyclerListView, 10);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentShowfollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root, commten and the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentShowfollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked; each slot index matches sViewsWithIds, so clHead is
        // slot 3 and recyclerListView slot 10, and slot 2 is wrapped with EmptyViewBinding.bind
        // only when that view was found, else null.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (bindings[2] != null) ? EmptyViewBinding.bind((View) bindings[2]) : null
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            );
        this.commten.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding(root) can
        // return it later.
        setRootTag(root);
        // The field initializer has already set every dirty bit; invalidateAll narrows that to 0x2
        // and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with those in hasPendingBindings and executeBindings, so all three see a
        // consistent flag word.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings resets the word to 0; for
            // example, 0x2 right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel, and any other id is reported as not handled; a value
        // of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ShowFollowModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShowFollowModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view properties are written from the model; the pass only marks the binding
            // clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
