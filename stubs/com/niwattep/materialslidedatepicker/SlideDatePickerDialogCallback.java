// Stand-in for MaterialSlideDatePicker (com.niwattep:material-slide-date-picker), which no registry
// here serves: what SlideDatePickerDialog calls on confirm. The dialog looks for it on its parent
// fragment first, then on its activity.
package com.niwattep.materialslidedatepicker;

import java.util.Calendar;

public interface SlideDatePickerDialogCallback {
    /** month is 1..12; calendar holds the same date. */
    void onPositiveClick(int day, int month, int year, Calendar calendar);
}
