// Stand-in for the DataBinding runtime (androidx.databinding:databinding-runtime), not served by any registry here;
// only databinding-common is on the class path. The component type handed to the bindings.
package androidx.databinding;

/**
 * Supplies instance binding adapters to the bindings. The app's binding adapters are all static, so it has no
 * members.
 */
public interface DataBindingComponent {
}
