/*
 * Collects the birthday step of registration. A RegDataHolder arrives in the fragment arguments
 * under "serializable" and is replaced through copy whenever the birthday changes. On view
 * creation a default date 19 years back is shown and stored. Tapping the date opens a slide date
 * picker, and onPositiveClick writes the picked date back. The Next button forwards the latest
 * holder to "RegPhotoFragment" under the same key.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.registration.step.birthday

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.ui.fragment.auth.registration.RegDataHolder
import com.galvatro.main.galvatro.utils.TimeUtils
import com.niwattep.materialslidedatepicker.SlideDatePickerDialog
import com.niwattep.materialslidedatepicker.SlideDatePickerDialogCallback
import java.util.Calendar

class RegBirthdayFragment : BaseExtFragment(), SlideDatePickerDialogCallback {

    /**
     * Current selection, preselected each time the picker opens; onViewCreated must set it before
     * setCurrentDate reads it.
     */
    private lateinit var chosedDate: Calendar
    override val layoutRes: Int = R.layout.fragment_registration_birthday
    lateinit var regDataHolder: RegDataHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the "serializable" argument is absent or not a RegDataHolder.
        regDataHolder = requireArguments().getParcelable<Parcelable>("serializable") as RegDataHolder

        // Default birthday is 19 years before today
        chosedDate = Calendar.getInstance()
        // If the current year is Y, the default becomes the same day and month in year Y-19.
        chosedDate.set(Calendar.YEAR, chosedDate.get(Calendar.YEAR) - 19)
        val date = TimeUtils.formatDateForServer(chosedDate.time)
        requireView().findViewById<TextView>(R.id.birthdayTextView).text = TimeUtils.formatDateDefault(chosedDate.time)
        // Stores the default in the holder, so Next carries a birthday even when the picker was
        // never opened.
        regDataHolder = regDataHolder.copy(birthday = date)

        requireView().findViewById<TextView>(R.id.birthdayTextView).setOnClickListener {
            setCurrentDate()
        }
        requireView().findViewById<Button>(R.id.buttonNext).setOnClickListener {
            router.navigateTo("RegPhotoFragment", Bundle().apply {
                putParcelable("serializable", regDataHolder)
            })
        }

    }

    /**
     * Picker callback; keeping the returned calendar makes the next dialog open on this choice.
     */
    override fun onPositiveClick(day: Int, month: Int, year: Int, calendar: Calendar) {
        val date = TimeUtils.formatDateForServer(calendar.time)
        chosedDate = calendar
        requireView().findViewById<TextView>(R.id.birthdayTextView).text = TimeUtils.formatDateDefault(calendar.time)
        regDataHolder = regDataHolder.copy(birthday = date)
    }

    /**
     * The dialog's end date is 19 years before now, so later dates cannot be picked; the selection
     * is copied into the holder before showing.
     */
    private fun setCurrentDate() {
        val c = Calendar.getInstance()
        val p = Calendar.getInstance()
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 19)
        p.set(Calendar.YEAR, c.get(Calendar.YEAR) - 100)

        val date = TimeUtils.formatDateForServer(chosedDate.time)
        regDataHolder = regDataHolder.copy(birthday = date)

        // The header shows only day and month, and setShowYear adds the year.
        SlideDatePickerDialog.Builder()
                .setEndDate(c)
                .setPreselectedDate(chosedDate)
                .setHeaderDateFormat("dd MMMM")
                .setShowYear(true)
                .build()
                .show(childFragmentManager, "TAG")
    }

    companion object {
        const val TAG = "RegBirthdayFragment"
        @JvmStatic
        fun newInstance(bundle: Bundle): Fragment = RegBirthdayFragment()
                .apply {
                    arguments = bundle
                }
    }
}
