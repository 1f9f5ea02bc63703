/*
 * Base binding type for the fragment_mine layout. It exposes public handles to a title bar, a
 * RoundFrameLayout container, a ComRoundLinearLayout, four LinearLayout rows and a help TextView,
 * plus a nullable BaseViewModel variable. The static inflate and bind overloads resolve to
 * ViewDataBinding calls carrying this layout id. A concrete subclass provides the view references
 * and setM.
 */
package com.albevex.mwtwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.csdn.roundview.RoundFrameLayout;
import com.albevex.mwtwo.ComRoundLinearLayout;
import com.albevex.mwtwo.R;
import com.albevex.mwtwo.base.BaseViewModel;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final RoundFrameLayout feedContainer;

  /**
   * Typed as the project's ComRoundLinearLayout, so the subclass's cast for this slot must produce
   * that class.
   */
  @NonNull
  public final ComRoundLinearLayout llFunction;

  @NonNull
  public final LinearLayout rlAbout;

  @NonNull
  public final LinearLayout rlClean;

  @NonNull
  public final LinearLayout rlMessage;

  @NonNull
  public final LinearLayout rlPrivacy;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Written only through the subclass's setM and null until then; getM returns it unchanged.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * Views arrive in alphabetical field order, which the subclass must match when casting slots.
   * The four LinearLayout parameters share a type, so a swapped pair would compile yet bind the
   * wrong rows.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundFrameLayout feedContainer, ComRoundLinearLayout llFunction, LinearLayout rlAbout,
      LinearLayout rlClean, LinearLayout rlMessage, LinearLayout rlPrivacy,
      TextView tvHelpCenter, TextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedContainer = feedContainer;
    this.llFunction = llFunction;
    this.rlAbout = rlAbout;
    this.rlClean = rlClean;
    this.rlMessage = rlMessage;
    this.rlPrivacy = rlPrivacy;
    this.tvHelpCenter = tvHelpCenter;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, as each non-deprecated overload here does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_mine under root and adds it there only when attachToRoot is true.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the returned tree is detached and carries no parent layout params.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is fragment_mine.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
