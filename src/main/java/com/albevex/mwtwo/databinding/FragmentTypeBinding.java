/*
 * Abstract binding for fragment_type that keeps twelve final view references and a bindable m
 * variable. A subclass constructor supplies the views. The static inflate methods create an
 * instance from the layout id, and bind wraps an already inflated root. For this layout id,
 * DataBinderMapperImpl builds FragmentTypeBindingImpl when the root carries the tag
 * "layout/fragment_type_0", and throws for any other tag.
 */
package com.albevex.mwtwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albevex.mwtwo.R;
import com.albevex.mwtwo.base.BaseViewModel;

public abstract class FragmentTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionFav;

  @NonNull
  public final TextView actionRetry;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final CardView cardHistoryEmpty;

  @NonNull
  public final LinearLayout historyList;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final TextView tvCategoryChip;

  @NonNull
  public final TextView tvGeneratedQuote;

  @NonNull
  public final TextView tvSample1Sub;

  @NonNull
  public final TextView tvSample1Title;

  @NonNull
  public final TextView tvSample2Sub;

  @NonNull
  public final TextView tvSample2Title;

  /**
   * Holds the value given to setM and is returned by getM. It is null until setM is called.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * Parameters follow field-name order, not the id slot order of the Impl. For example, actionFav
   * comes first here but is read from slot 10, and btnOpen is third here but comes from slot 1.
   * Several parameters share the TextView type, so a swapped argument would still compile.
   */
  protected FragmentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionFav, TextView actionRetry, Button btnOpen, CardView cardHistoryEmpty,
      LinearLayout historyList, LinearLayout resultContainer, TextView tvCategoryChip,
      TextView tvGeneratedQuote, TextView tvSample1Sub, TextView tvSample1Title,
      TextView tvSample2Sub, TextView tvSample2Title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFav = actionFav;
    this.actionRetry = actionRetry;
    this.btnOpen = btnOpen;
    this.cardHistoryEmpty = cardHistoryEmpty;
    this.historyList = historyList;
    this.resultContainer = resultContainer;
    this.tvCategoryChip = tvCategoryChip;
    this.tvGeneratedQuote = tvGeneratedQuote;
    this.tvSample1Sub = tvSample1Sub;
    this.tvSample1Title = tvSample1Title;
    this.tvSample2Sub = tvSample2Sub;
    this.tvSample2Title = tvSample2Title;
  }

  /**
   * The concrete class decides whether storing m schedules a rebind.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static FragmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_type and binds the result through the mapper.
    return ViewDataBinding.<FragmentTypeBinding>inflateInternal(inflater, R.layout.fragment_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTypeBinding>inflateInternal(inflater, R.layout.fragment_type, null, false, component);
  }

  /**
   * The view must be a fragment_type root with the accepted tag, or the mapper throws.
   */
  public static FragmentTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns FragmentTypeBindingImpl for this layout id when
    // the tag matches.
    return (FragmentTypeBinding)bind(component, view, R.layout.fragment_type);
  }
}
