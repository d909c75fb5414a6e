// Stand-in for the DataBinding runtime (androidx.databinding:databinding-runtime), not served by any registry here;
// only databinding-common is on the class path. Maps layouts to their generated binding classes.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Creates the binding of a layout's views, and maps view tags to layout ids and binding variable ids to names.
 */
public abstract class DataBinderMapper {
    /** The binding for the root of a layout, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout whose views were added to a parent as several roots, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag of the form "layout/<name>_0", or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a binding variable id, or null. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the libraries whose layouts this module binds. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
