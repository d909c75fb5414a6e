// Stand-in for the DataBinding runtime (androidx.databinding:databinding-runtime), not served by any registry here;
// only databinding-common is on the class path. Binds views through the app's mapper.
package androidx.databinding;

import android.view.View;

/**
 * Finds the binding class of a layout through the app's mapper, the generated androidx.databinding.DataBinderMapperImpl.
 */
public class DataBindingUtil {
    private static final String APP_MAPPER = "androidx.databinding.DataBinderMapperImpl";
    private static DataBinderMapper sMapper;
    private static DataBindingComponent sDefaultComponent;

    private DataBindingUtil() {
    }

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            try {
                sMapper = (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The app has no data binding mapper " + APP_MAPPER, e);
            }
        }
        return sMapper;
    }

    /** The component used when none is passed; none unless one is set. */
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    /**
     * The binding of a binding layout's root view: the existing one, or a new one found from the root's
     * "layout/<name>_0" tag.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = (T) ViewDataBinding.getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = mapper().getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return (T) mapper().getDataBinder(sDefaultComponent, root, layoutId);
    }

    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        return mapper().getDataBinder(component, root, layoutId);
    }

    static ViewDataBinding bind(DataBindingComponent component, View[] roots, int layoutId) {
        return mapper().getDataBinder(component, roots, layoutId);
    }
}
