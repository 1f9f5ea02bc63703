/*
 * Abstract binding for activity_splash_ad. A subclass constructor supplies the view references,
 * which are held as final fields, along with a bindable m variable. The static inflate methods
 * pass the layout id to inflateInternal, and the bind methods ask the library's mapper to wrap an
 * existing root. That mapper picks ActivitySplashAdBindingImpl when the root's tag is
 * "layout/activity_splash_ad_0".
 */
package com.albevex.mwtwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albevex.mwtwo.R;
import com.albevex.mwtwo.base.BaseViewModel;

/**
 * Typed holder for the activity_splash_ad views: the four line rows, the list holding them and
 * the background shown after the list slides away.
 */
public abstract class ActivitySplashAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView line4;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RelativeLayout rlLayout1;

  @Bindable
  protected BaseViewModel mM;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the splash Impl
   * passes 0. The view arguments follow field-name order, not the id slot order the Impl uses.
   */
  protected ActivitySplashAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView line1, TextView line2, TextView line3, TextView line4, LinearLayout llLayout,
      RelativeLayout rlLayout1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llLayout = llLayout;
    this.rlLayout1 = rlLayout1;
  }

  /**
   * The concrete class decides whether setting m schedules a rebind; the base only stores and
   * returns it.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashAdBinding>inflateInternal(inflater, R.layout.activity_splash_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashAdBinding>inflateInternal(inflater, R.layout.activity_splash_ad, null, false, component);
  }

  /**
   * The view must be the root of an activity_splash_ad inflation carrying the accepted tag;
   * otherwise the mapper throws.
   */
  public static ActivitySplashAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because, for this layout id and a matching tag, the mapper's switch builds
    // only ActivitySplashAdBindingImpl.
    return (ActivitySplashAdBinding)bind(component, view, R.layout.activity_splash_ad);
  }
}
