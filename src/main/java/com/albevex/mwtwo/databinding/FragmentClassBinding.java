/*
 * Base binding type for the fragment_class layout. It exposes public handles to a TabLayout, a
 * title TextView, a plain View and a ViewPager2, plus a nullable BaseViewModel variable. Its
 * static inflate and bind overloads all resolve to ViewDataBinding calls carrying this layout id,
 * while a concrete subclass supplies setM and the view references.
 */
package com.albevex.mwtwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.albevex.mwtwo.R;
import com.albevex.mwtwo.base.BaseViewModel;

public abstract class FragmentClassBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Written only through the subclass's setM; getM returns it as stored, null until then.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * The view arguments arrive from the subclass's slot array in exactly this order.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected FragmentClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TextView tvTitle, View view, ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.view = view;
    this.vpContent = vpContent;
  }

  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClassBinding>inflateInternal(inflater, R.layout.fragment_class, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and without parent
    // layout params.
    return ViewDataBinding.<FragmentClassBinding>inflateInternal(inflater, R.layout.fragment_class, null, false, component);
  }

  public static FragmentClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_class.
    return (FragmentClassBinding)bind(component, view, R.layout.fragment_class);
  }
}
