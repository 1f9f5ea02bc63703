// Stands in for androidx.databinding.DataBinderMapper from androidx.databinding:databinding-runtime,
// which no registry serves.
package androidx.databinding;

import android.view.View;

/** Maps a layout id to the binding class for it. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);
}
