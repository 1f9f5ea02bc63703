// Stands in for androidx.databinding.DataBindingUtil from androidx.databinding:databinding-runtime,
// which no registry serves. Only what the bindings and EngineActivity/EngineFragment call.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new com.albevex.mwtwo.DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /** No component is ever set, as in an app without binding adapters. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /** Sets the layout on the activity, then binds the layout's root in the content view. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(getDefaultComponent(), content.getChildAt(0), layoutId);
    }

    /**
     * The binding already made for root, else a new one for the layout named by its tag
     * "layout/<name>_0"; null when root is no binding layout's root.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (tag instanceof ViewDataBinding) {
            return (T) tag;
        }
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return null;
        }
        String name = ((String) tag).substring(7, ((String) tag).lastIndexOf('_'));
        int layoutId = root.getResources().getIdentifier(name, "layout",
                root.getContext().getPackageName());
        return layoutId == 0 ? null : bind(getDefaultComponent(), root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
