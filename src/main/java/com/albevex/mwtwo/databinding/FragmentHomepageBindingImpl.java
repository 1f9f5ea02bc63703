/*
 * Builds the fragment_homepage binding. Seventeen view ids take slots 1 to 17 and mapBindings
 * fills an eighteen-slot array with the root LinearLayout at 0. The constructor casts the slots
 * into the parent's alphabetical parameter order. The M model is only stored, and executeBindings
 * only clears the flags, so no view receives data from it.
 */
package com.albevex.mwtwo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.csdn.roundview.RoundFrameLayout;
import com.albevex.mwtwo.R;
import com.albevex.mwtwo.base.BaseViewModel;

public class FragmentHomepageBindingImpl extends FragmentHomepageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots follow the ids' listed order, from tvTitle at 1 to rv_recent_updates at 17; with the
    // root at 0, the array size is 18.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.scroll_content, 3);
    sViewsWithIds.put(R.id.vp_banner, 4);
    sViewsWithIds.put(R.id.indicator1, 5);
    sViewsWithIds.put(R.id.indicator2, 6);
    sViewsWithIds.put(R.id.indicator3, 7);
    sViewsWithIds.put(R.id.shortcut_rank, 8);
    sViewsWithIds.put(R.id.shortcut_category, 9);
    sViewsWithIds.put(R.id.shortcut_recent, 10);
    sViewsWithIds.put(R.id.shortcut_shelf, 11);
    sViewsWithIds.put(R.id.feed_container, 12);
    sViewsWithIds.put(R.id.tv_recommend_title, 13);
    sViewsWithIds.put(R.id.tv_recommend_more, 14);
    sViewsWithIds.put(R.id.rv_rem_book_list, 15);
    sViewsWithIds.put(R.id.tv_new_more, 16);
    sViewsWithIds.put(R.id.rv_recent_updates, 17);
  }

  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentHomepageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private FragmentHomepageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order and parameter order differ: feedContainer is slot 12, the two indicators after it
    // are slots 5 to 7, rvRecentUpdates is 17 and scrollContent is 3. Each entry must keep its
    // index when the table changes.
    super(bindingComponent, root, 0
        , (RoundFrameLayout) bindings[12]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (RecyclerView) bindings[17]
        , (RecyclerView) bindings[15]
        , (ScrollView) bindings[3]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[16]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[1]
        , (View) bindings[2]
        , (ViewPager2) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared once mapping is done, and setRootTag then links the root view to
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nonzero keeps hasPendingBindings true until executeBindings runs from requestRebind.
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
      // Only id 1 is handled, and any other id returns false. A value that is not a BaseViewModel
      // throws on the cast.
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
    // Storing the model sets no dirty flag and requests no rebind.
    this.mM = M;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, since the local field count is 0, so no change is ever
    // reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flags completes the pass without writing to any view.
      mDirtyFlags = 0;
    }
  }
}
