/*
 * Concrete binding for fragment_type. A static id-to-slot table lets mapBindings gather the twelve
 * named views and the root ScrollView into one array in a single pass. The private constructor
 * casts each slot to its base-class parameter, then schedules a rebind. The layout has no binding
 * expressions, so setting m only stores it and executeBindings only clears the dirty flag.
 */
package com.albevex.mwtwo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albevex.mwtwo.R;
import com.albevex.mwtwo.base.BaseViewModel;

public class FragmentTypeBindingImpl extends FragmentTypeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indices into the array mapBindings returns. Slot 0 is left for the root,
    // which is read into mboundView0.
    sViewsWithIds.put(R.id.btn_open, 1);
    sViewsWithIds.put(R.id.result_container, 2);
    sViewsWithIds.put(R.id.tv_category_chip, 3);
    sViewsWithIds.put(R.id.tv_sample1_title, 4);
    sViewsWithIds.put(R.id.tv_sample1_sub, 5);
    sViewsWithIds.put(R.id.tv_sample2_title, 6);
    sViewsWithIds.put(R.id.tv_sample2_sub, 7);
    sViewsWithIds.put(R.id.tv_generated_quote, 8);
    sViewsWithIds.put(R.id.action_retry, 9);
    sViewsWithIds.put(R.id.action_fav, 10);
    sViewsWithIds.put(R.id.history_list, 11);
    sViewsWithIds.put(R.id.card_history_empty, 12);
  }

  @NonNull
  private final ScrollView mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: twelve ids plus the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads the slot the table above assigned to that id. resultContainer, the sixth
    // parameter, reads slot 2 because result_container was put under 2.
    super(bindingComponent, root, 0
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (Button) bindings[1]
        , (CardView) bindings[12]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    // The layout tag is cleared once it has been matched, and setRootTag then links the root to
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report work until the next executeBindings.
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
      // Variable id 1 is m; any other id is reported as unknown by returning false.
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
    // Only stores the field; no rebind is requested.
    this.mM = M;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked here, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag ends the pass; no view is updated.
      mDirtyFlags = 0;
    }
  }
}
