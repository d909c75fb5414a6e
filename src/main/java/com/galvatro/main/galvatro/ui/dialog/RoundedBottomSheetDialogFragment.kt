/*
 * Base class for bottom sheet dialogs that are built with the fixed BottomSheetDialogTheme style.
 */
package com.galvatro.main.galvatro.ui.dialog

import android.app.Dialog
import android.os.Bundle

import com.galvatro.main.galvatro.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Here theme calls the getTheme override below, so subclasses get that style unless they
        // override getTheme too.
        return BottomSheetDialog(requireContext(), theme);
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
