/*
 * Abstract binding for dialog_reader_chapters. A subclass constructor supplies seven view
 * references, kept as final fields, and the static inflate and bind methods produce an instance
 * for the layout id. ComicDetailActivity.showChapters inflates it with no parent, fills the text
 * and cover fields, and installs a chapter adapter on rvChapters.
 */
package com.albevex.mwtwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.csdn.roundview.RoundImageView;
import com.albevex.mwtwo.R;
import com.albevex.mwtwo.base.BaseViewModel;

/**
 * Typed holder for the dialog_reader_chapters views: header, close button, cover, book name,
 * chapter count and the chapter list.
 */
public abstract class DialogReaderChaptersBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivClose;

  /**
   * RoundImageView comes from the imported roundview library. The detail screen loads the book
   * cover into it through ImageLoadUtil.
   */
  @NonNull
  public final RoundImageView ivCover;

  /**
   * showChapters sets the layout manager and adapter each time the dialog is built.
   */
  @NonNull
  public final RecyclerView rvChapters;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvChapterCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the value given to setM. The detail screen never calls setM, so getM returns null there.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * The view parameters are in field-name order, several share the TextView type, and a subclass
   * that swaps two of them would compile without error. The order must therefore match the fields
   * exactly.
   */
  protected DialogReaderChaptersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout header, ImageView ivClose, RoundImageView ivCover, RecyclerView rvChapters,
      TextView tvBookName, TextView tvChapterCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.rvChapters = rvChapters;
    this.tvBookName = tvBookName;
    this.tvChapterCount = tvChapterCount;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete class decides whether storing m triggers a rebind.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static DialogReaderChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, it supplies layout params even if attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReaderChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogReaderChaptersBinding>inflateInternal(inflater, R.layout.dialog_reader_chapters, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReaderChaptersBinding inflate(@NonNull LayoutInflater inflater) {
    // showChapters calls this overload: no parent and not attached, so AlertDialog.setView
    // receives a free-standing root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReaderChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogReaderChaptersBinding>inflateInternal(inflater, R.layout.dialog_reader_chapters, null, false, component);
  }

  /**
   * Only a root inflated from dialog_reader_chapters with the accepted tag gets a binding; any
   * other tag makes the mapper throw.
   */
  public static DialogReaderChaptersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReaderChaptersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds DialogReaderChaptersBindingImpl for this layout id
    // when the tag matches.
    return (DialogReaderChaptersBinding)bind(component, view, R.layout.dialog_reader_chapters);
  }
}
