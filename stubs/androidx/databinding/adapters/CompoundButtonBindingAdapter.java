// Stand-in for androidx.databinding:databinding-adapters, not served by any registry here: the binding adapter for
// android:checked.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

/**
 * Checks or unchecks a CompoundButton, without firing its listener when the state is unchanged.
 */
public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
