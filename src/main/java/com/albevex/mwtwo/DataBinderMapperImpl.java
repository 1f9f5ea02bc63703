/*
 * Picks the concrete binding class for a layout resource id and its inflated root view, for six
 * layouts. A static table maps each R.layout id to a small local constant. getDataBinder switches
 * on that constant, checks the root's tag against the one string accepted for that layout, and
 * constructs the matching Impl class. A layout id missing from the table gives null rather than an
 * exception.
 */
package com.albevex.mwtwo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albevex.mwtwo.databinding.ActivitySplashAdBindingImpl;
import com.albevex.mwtwo.databinding.DialogReaderChaptersBindingImpl;
import com.albevex.mwtwo.databinding.FragmentClassBindingImpl;
import com.albevex.mwtwo.databinding.FragmentHomepageBindingImpl;
import com.albevex.mwtwo.databinding.FragmentMineBindingImpl;
import com.albevex.mwtwo.databinding.FragmentTypeBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYSPLASHAD = 1;

  private static final int LAYOUT_DIALOGREADERCHAPTERS = 2;

  private static final int LAYOUT_FRAGMENTCLASS = 3;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 4;

  private static final int LAYOUT_FRAGMENTMINE = 5;

  private static final int LAYOUT_FRAGMENTTYPE = 6;

  /**
   * The capacity of 6 matches the six put calls below. SparseIntArray.get returns 0 for a missing
   * key, which is why every local constant starts at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.albevex.mwtwo.R.layout.activity_splash_ad, LAYOUT_ACTIVITYSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.albevex.mwtwo.R.layout.dialog_reader_chapters, LAYOUT_DIALOGREADERCHAPTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.albevex.mwtwo.R.layout.fragment_class, LAYOUT_FRAGMENTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.albevex.mwtwo.R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.albevex.mwtwo.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.albevex.mwtwo.R.layout.fragment_type, LAYOUT_FRAGMENTTYPE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0, skips the whole block and reaches the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Without a tag the root cannot be matched to a layout variant, so this throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPLASHAD: {
          // Only the exact "_0" tag is accepted. Any other tag, for example
          // "layout/activity_splash_ad_1", throws IllegalArgumentException with the received tag
          // in the message.
          if ("layout/activity_splash_ad_0".equals(tag)) {
            return new ActivitySplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREADERCHAPTERS: {
          if ("layout/dialog_reader_chapters_0".equals(tag)) {
            return new DialogReaderChaptersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reader_chapters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASS: {
          if ("layout/fragment_class_0".equals(tag)) {
            return new FragmentClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if ("layout/fragment_homepage_0".equals(tag)) {
            return new FragmentHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTYPE: {
          if ("layout/fragment_type_0".equals(tag)) {
            return new FragmentTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_type is invalid. Received: " + tag);
        }
      }
    }
    // Only ids missing from the table reach this line, because each case above either returns a
    // binding or throws.
    return null;
  }
}
