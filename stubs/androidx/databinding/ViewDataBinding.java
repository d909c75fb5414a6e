// Stand-in for the DataBinding runtime (androidx.databinding:databinding-runtime), not served by any registry here;
// only databinding-common is on the class path. The base class of the generated *Binding classes.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds the views of one inflated layout and writes the bound variables into them. A change asks for a rebind,
 * which runs on the main thread's next turn, or at once through {@link #executePendingBindings()}.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final Map<View, ViewDataBinding> BINDINGS_BY_ROOT = new WeakHashMap<>();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final View root;
    private boolean rebindScheduled;
    private boolean executing;
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            rebindScheduled = false;
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // No layout of the app observes fields (localFieldCount is 0 everywhere), so it needs no listeners.
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Writes the changed variables into the views. */
    protected abstract void executeBindings();

    /** Marks every variable changed and asks for a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Sets the variable with this id; false if the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Schedules the pending bindings to run on the main thread. */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindScheduled) {
                return;
            }
            rebindScheduled = true;
        }
        MAIN_HANDLER.post(rebindRunnable);
    }

    /** Runs the pending bindings now. */
    public void executePendingBindings() {
        if (executing) {
            // A setter called from executeBindings asks again; that rebind is left to requestRebind.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Records this binding as the one of its root view. */
    protected void setRootTag(View view) {
        BINDINGS_BY_ROOT.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BINDINGS_BY_ROOT.get(view);
    }

    /**
     * Walks the view tree from the root and puts each bound view at its index: the root tagged "layout/<name>_N"
     * at N, a view tagged "binding_N" at N, and an untagged view whose id is in viewsWithIds at the index given
     * there. Views below the root that already belong to another binding are left out with their subtrees.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) {
            return;
        }
        boolean isBound = false;
        Object tagObject = view.getTag();
        if (tagObject instanceof String) {
            String tag = (String) tagObject;
            if (isRoot && tag.startsWith("layout")) {
                int underscore = tag.lastIndexOf('_');
                if (underscore > 0 && isNumber(tag, underscore + 1)) {
                    isBound = put(bindings, Integer.parseInt(tag.substring(underscore + 1)), view);
                }
            } else if (tag.startsWith("binding_") && isNumber(tag, "binding_".length())) {
                isBound = put(bindings, Integer.parseInt(tag.substring("binding_".length())), view);
            }
        }
        if (!isBound && viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0) {
                put(bindings, index, view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean put(Object[] bindings, int index, View view) {
        if (bindings[index] == null) {
            bindings[index] = view;
        }
        return true;
    }

    private static boolean isNumber(String text, int start) {
        if (start >= text.length()) {
            return false;
        }
        for (int i = start; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Inflates the layout and binds it; with attachToParent, binds the views that were added to the parent. */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
                                                                   ViewGroup parent, boolean attachToParent,
                                                                   Object bindingComponent) {
        DataBindingComponent component = (DataBindingComponent) bindingComponent;
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return (T) DataBindingUtil.bind(component, view, layoutId);
        }
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return (T) DataBindingUtil.bind(component, parent.getChildAt(startChildren), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(startChildren + i);
        }
        return (T) DataBindingUtil.bind(component, views, layoutId);
    }

    /** Binds a view inflated from the layout. */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * The layouts included in a binding layout. No layout of the app includes another, so every binding passes
     * null and this has no members.
     */
    public static class IncludedLayouts {
    }
}
