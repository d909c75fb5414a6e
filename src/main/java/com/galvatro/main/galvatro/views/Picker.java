/*
 * Shows a date picker dialog that opens on the date given to setDate, or on today if none was set,
 * and reports the picked date to onDateSetListener.
 */
package com.galvatro.main.galvatro.views;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class Picker extends DialogFragment {

    /**
     * Passed unchanged to the DatePickerDialog built in onCreateDialog.
     */
    DatePickerDialog.OnDateSetListener onDateSetListener;
    private int day;
    private int month;
    private int year;

    /**
     * month is passed straight to DatePickerDialog, so it uses the zero-based numbering of
     * Calendar.MONTH; 0 means January.
     */
    public void setDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // If all three fields are still at their default 0, setDate was not called and the dialog
        // falls back to the current date. A preset such as day 5, month 0, year 2020 sums to 2025,
        // which is non-zero, so it is used as given.
        if(day + month + year != 0){
            return new DatePickerDialog(getActivity(), onDateSetListener, year, month, day);
        }else {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), onDateSetListener, year, month, day);
        }
    }
}
