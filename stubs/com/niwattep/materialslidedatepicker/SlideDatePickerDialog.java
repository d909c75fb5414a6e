// Stand-in for MaterialSlideDatePicker (com.niwattep:material-slide-date-picker), which no registry
// here serves: a dialog with a header showing the picked date (in the header format, the year on a
// second line when asked) over day/month/year wheels, limited to the end date. OK hands the date to
// the SlideDatePickerDialogCallback of the parent fragment or activity.
package com.niwattep.materialslidedatepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galvatro.main.galvatro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SlideDatePickerDialog extends DialogFragment {

    private static final String ARG_END_DATE = "end_date";
    private static final String ARG_PRESELECTED_DATE = "preselected_date";
    private static final String ARG_HEADER_FORMAT = "header_date_format";
    private static final String ARG_SHOW_YEAR = "show_year";

    private DatePicker picker;
    private TextView header;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.stub_slide_date_picker, null);
        header = view.findViewById(R.id.stub_slide_date_header);
        picker = view.findViewById(R.id.stub_slide_date_picker);

        Calendar end = (Calendar) args.getSerializable(ARG_END_DATE);
        Calendar start = (Calendar) args.getSerializable(ARG_PRESELECTED_DATE);
        if (start == null) {
            start = Calendar.getInstance();
        }
        if (end != null) {
            picker.setMaxDate(end.getTimeInMillis());
            if (start.after(end)) {
                start = end;
            }
        }
        picker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                (datePicker, year, month, day) -> showHeader());
        showHeader();

        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> deliver())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private Calendar picked() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return calendar;
    }

    private void showHeader() {
        Bundle args = requireArguments();
        String format = args.getString(ARG_HEADER_FORMAT);
        Calendar calendar = picked();
        String text = new SimpleDateFormat(format != null ? format : "dd MMMM", Locale.getDefault())
                .format(calendar.getTime());
        if (args.getBoolean(ARG_SHOW_YEAR)) {
            text = text + "\n" + calendar.get(Calendar.YEAR);
        }
        header.setText(text);
    }

    private void deliver() {
        SlideDatePickerDialogCallback callback = null;
        if (getParentFragment() instanceof SlideDatePickerDialogCallback) {
            callback = (SlideDatePickerDialogCallback) getParentFragment();
        } else if (getActivity() instanceof SlideDatePickerDialogCallback) {
            callback = (SlideDatePickerDialogCallback) getActivity();
        }
        if (callback != null) {
            Calendar calendar = picked();
            callback.onPositiveClick(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.YEAR), calendar);
        }
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder setEndDate(Calendar endDate) {
            args.putSerializable(ARG_END_DATE, endDate);
            return this;
        }

        public Builder setPreselectedDate(Calendar preselectedDate) {
            args.putSerializable(ARG_PRESELECTED_DATE, preselectedDate);
            return this;
        }

        public Builder setHeaderDateFormat(String headerDateFormat) {
            args.putString(ARG_HEADER_FORMAT, headerDateFormat);
            return this;
        }

        public Builder setShowYear(boolean showYear) {
            args.putBoolean(ARG_SHOW_YEAR, showYear);
            return this;
        }

        public SlideDatePickerDialog build() {
            SlideDatePickerDialog dialog = new SlideDatePickerDialog();
            dialog.setArguments(new Bundle(args));
            return dialog;
        }
    }
}
