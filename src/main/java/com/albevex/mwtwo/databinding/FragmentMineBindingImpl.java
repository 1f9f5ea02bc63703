/*
 * Builds the fragment_mine binding, whose root is a NestedScrollView. Nine view ids take slots 1
 * to 9, mapBindings fills a ten-slot array, and the constructor casts each slot into the parent's
 * alphabetical parameter order. The M model is only stored, and executeBindings only clears the
 * flags.
 */
package com.albevex.mwtwo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csdn.roundview.RoundFrameLayout;
import com.albevex.mwtwo.ComRoundLinearLayout;
import com.albevex.mwtwo.R;
import com.albevex.mwtwo.base.BaseViewModel;

public class FragmentMineBindingImpl extends FragmentMineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With the root at slot 0 and ids at 1 to 9, mapBindings needs 10 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.feed_container, 3);
    sViewsWithIds.put(R.id.ll_function, 4);
    sViewsWithIds.put(R.id.rlClean, 5);
    sViewsWithIds.put(R.id.tvHelpCenter, 6);
    sViewsWithIds.put(R.id.rlMessage, 7);
    sViewsWithIds.put(R.id.rlAbout, 8);
    sViewsWithIds.put(R.id.rlPrivacy, 9);
  }

  @NonNull
  private final NestedScrollView mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's order is used here: llFunction is slot 4, rlAbout slot 8, rlClean slot 5,
    // rlMessage slot 7, rlPrivacy slot 9 and tvHelpCenter slot 6.
    super(bindingComponent, root, 0
        , (RoundFrameLayout) bindings[3]
        , (ComRoundLinearLayout) bindings[4]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (View) bindings[2]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    // After mapping, the root's tag is cleared, and setRootTag ties the root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nonzero keeps hasPendingBindings true until the scheduled executeBindings clears it.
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
      // Id 1 is the only variable. Other ids return false, and a wrong-typed value fails the cast.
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
    // Only the field is set: no flag changes and no rebind is requested.
    this.mM = M;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all the pass does; no view is written.
      mDirtyFlags = 0;
    }
  }
}
