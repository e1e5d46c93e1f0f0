/*
 * Concrete data binding for app_setting_spinner. It collects the root RelativeLayout plus two
 * TextViews and a spinner by id, and hands the three children to the parent's public fields. It
 * binds no variables, so it tracks only a dirty flag.
 */
package org.jw.jwlanguage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.jw.jwlanguage.R;

public class AppSettingSpinnerBindingImpl extends AppSettingSpinnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, so the array has 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appSettingText, 1);
        sViewsWithIds.put(R.id.appSettingHelpText, 2);
        sViewsWithIds.put(R.id.appSettingWidgetSpinner, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public AppSettingSpinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppSettingSpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes help text, then text, then spinner, so the slots are passed as 2, 1, 3
        // to match the id map rather than in slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (AppCompatSpinner) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the instance lock, so writes here and the clear in
                // executeBindings do not interleave. requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view properties are set from data here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
