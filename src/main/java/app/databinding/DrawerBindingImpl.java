/*
 * Concrete binding for the drawer layout that wires in the included activity_st_main binding and
 * keeps its own state in step with it. Invalidation, pending checks, the lifecycle owner and
 * rebinds are all passed down to mainView. A change reported by the child sets a dirty bit here,
 * so the parent reruns. The drawer has no variables of its own, so executeBindings only clears the
 * flags and runs the child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daldator.shuttletracker.R;

public class DrawerBindingImpl extends DrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: drawer root 0, included main view 1 and navigation view 2. Slot 1
        // is filled by a nested binding rather than a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // root view 0 includes activity_st_main as binding 1
        sIncludes.layouts[0] = new String[] {"activity_st_main"};
        sIncludes.indexes[0] = new int[] {1};
        sIncludes.layoutIds[0] = new int[] {R.layout.activity_st_main};
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    public DrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the child binding, which onFieldChange knows as id 0.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (ActivityStMainBinding) bindings[1]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            );
        this.drawerLayout.setTag(null);
        // Registering the child makes its changes arrive here through onFieldChange.
        setContainedBinding(this.mainView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is this binding's own full-rebind bit, while bit 0x1 is set when the child
            // changes.
            mDirtyFlags = 0x2L;
        }
        mainView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // clear.
        if (mainView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainView((ActivityStMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainView(ActivityStMainBinding MainView, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of all fields
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(mainView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;}
