/*
 * Base binding type for the fragment_homepage layout. It exposes public handles to a banner
 * ViewPager2 and three indicator views, four shortcut LinearLayouts, two RecyclerViews with their
 * title and "more" TextViews, a ScrollView, a RoundFrameLayout container and a title bar, plus a
 * nullable BaseViewModel variable. The static inflate and bind overloads resolve to
 * ViewDataBinding calls carrying this layout id. A concrete subclass fills in the views and setM.
 */
package com.albevex.mwtwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.csdn.roundview.RoundFrameLayout;
import com.albevex.mwtwo.R;
import com.albevex.mwtwo.base.BaseViewModel;

public abstract class FragmentHomepageBinding extends ViewDataBinding {
  @NonNull
  public final RoundFrameLayout feedContainer;

  /**
   * The three indicators are exposed only as View, so callers cast them themselves if they need a
   * narrower type.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final RecyclerView rvRecentUpdates;

  @NonNull
  public final RecyclerView rvRemBookList;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final LinearLayout shortcutCategory;

  @NonNull
  public final LinearLayout shortcutRank;

  @NonNull
  public final LinearLayout shortcutRecent;

  @NonNull
  public final LinearLayout shortcutShelf;

  @NonNull
  public final TextView tvNewMore;

  @NonNull
  public final TextView tvRecommendMore;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Set only through the subclass's setM, and null until then; getM returns it unchanged.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * Parameters run alphabetically by field name, and the subclass must cast its slots in this same
   * order. A swapped pair of the same type, such as two RecyclerViews, would compile but point the
   * fields at the wrong views.
   */
  protected FragmentHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundFrameLayout feedContainer, View indicator1, View indicator2, View indicator3,
      RecyclerView rvRecentUpdates, RecyclerView rvRemBookList, ScrollView scrollContent,
      LinearLayout shortcutCategory, LinearLayout shortcutRank, LinearLayout shortcutRecent,
      LinearLayout shortcutShelf, TextView tvNewMore, TextView tvRecommendMore,
      TextView tvRecommendTitle, TextView tvTitle, View view, ViewPager2 vpBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedContainer = feedContainer;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.rvRecentUpdates = rvRecentUpdates;
    this.rvRemBookList = rvRemBookList;
    this.scrollContent = scrollContent;
    this.shortcutCategory = shortcutCategory;
    this.shortcutRank = shortcutRank;
    this.shortcutRecent = shortcutRecent;
    this.shortcutShelf = shortcutShelf;
    this.tvNewMore = tvNewMore;
    this.tvRecommendMore = tvRecommendMore;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvTitle = tvTitle;
    this.view = view;
    this.vpBanner = vpBanner;
  }

  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, as the other non-deprecated overloads
    // do.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_homepage under root; attachToRoot decides whether the new tree is added to
    // it.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and has no parent layout params.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, null, false, component);
  }

  public static FragmentHomepageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomepageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is fragment_homepage.
    return (FragmentHomepageBinding)bind(component, view, R.layout.fragment_homepage);
  }
}
