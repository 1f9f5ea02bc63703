/*
 * Concrete binding for activity_splash_ad. The public constructor walks the view tree once with
 * mapBindings to collect the root and the six id-tagged views into an array. The private
 * constructor casts each slot for the base class, then schedules a rebind. executeBindings does no
 * view work, so setting m only stores it.
 */
package com.albevex.mwtwo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albevex.mwtwo.R;
import com.albevex.mwtwo.base.BaseViewModel;

public class ActivitySplashAdBindingImpl extends ActivitySplashAdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 are the named views, and slot 0 is the root FrameLayout.
    sViewsWithIds.put(R.id.rlLayout1, 1);
    sViewsWithIds.put(R.id.llLayout, 2);
    sViewsWithIds.put(R.id.line1, 3);
    sViewsWithIds.put(R.id.line2, 4);
    sViewsWithIds.put(R.id.line3, 5);
    sViewsWithIds.put(R.id.line4, 6);
  }

  @NonNull
  private final FrameLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySplashAdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 7 slots: six ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivitySplashAdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow superclass parameter order, not slot order.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[2]
        , (RelativeLayout) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // The plain layout tag has served its purpose once matched, so it is cleared. setRootTag then
    // links the root back to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only nonzero matters: hasPendingBindings reports work until executeBindings resets the
        // flag to 0.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Id 1 is the m variable. Any other id returns false, telling the caller this layout has no
      // such variable.
      if (1 == variableId) {
        setM((BaseViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setM(@Nullable BaseViewModel M) {
    // Stores the field only; it sets no dirty bit and requests no rebind, so views do not react to
    // a new m.
    this.mM = M;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (0 was passed to super), so a change is never reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; there is no view work after it.
      mDirtyFlags = 0;
    }
  }
}
