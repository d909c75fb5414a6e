/*
 * Builds and shows AlertDialogs whose title, message and buttons come from string resource ids,
 * passing button presses back to the caller's listener. Each call creates a new dialog and shows
 * it at once; none returns it, so callers cannot dismiss it themselves.
 */
package com.galvatro.main.galvatro.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.galvatro.main.galvatro.R;

@SuppressWarnings("ALL")
public class DialogUtils {
    public static void showDialogWithField(int title, int text, Activity activity,
                                           FieldDialogListener listener) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(title);
        alert.setMessage(text);

        // Created in code and set as the dialog's only custom view; its text is read only when OK
        // is pressed.
        EditText editText = new EditText(activity);
        editText.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );

        alert.setView(editText);

        // Only the OK button reports back; dismissing by back press or outside touch calls no
        // listener, since the dialog stays cancelable by default.
        alert.setPositiveButton(R.string.ok_string, (dialog, whichButton) -> {
            String string = editText.getText().toString();
            listener.onResult(string);
        });

        alert.show();
    }

    public static void showDialog(int title, int text, Activity activity, DialogInterface
            .OnClickListener listener) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(title);
        alert.setMessage(text);

        // Cancel just cancels the dialog; the listener hears only the OK press.
        alert.setNegativeButton(R.string.common_cancel, (dialog, whichButton) -> {
            dialog.cancel();
        });

        alert.setPositiveButton(R.string.ok_string, (dialog, whichButton) -> {
            listener.onClick(dialog, whichButton);
        });

        alert.show();
    }

    public static void showSingleDialog(int title, int text, Activity activity, DialogInterface
            .OnClickListener listener) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(title);
        alert.setMessage(text);

        // The single OK button forwards to the listener; other dismissals are not reported.
        alert.setPositiveButton(R.string.ok_string, (dialog, whichButton) -> {
            listener.onClick(dialog, whichButton);
        });

        alert.show();
    }

    public static void showDialogWithOneButton(int title,
                                               int text,
                                               int positiveButtonText,
                                               int negativeButtonText,
                                               Activity activity,
                                               boolean cancelable,
                                               DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(title);
        alert.setMessage(text);
        alert.setCancelable(cancelable);
        // Both buttons share one listener, which tells them apart by its which argument
        // (BUTTON_POSITIVE or BUTTON_NEGATIVE); with cancelable false, back presses and outside
        // taps cannot close the dialog.
        alert.setPositiveButton(positiveButtonText, listener);
        alert.setNegativeButton(negativeButtonText, listener);
        alert.show();
    }

    /**
     * Receives the EditText's text as it stands when OK is pressed, possibly empty.
     */
    public interface FieldDialogListener {
        void onResult(String text);
    }
}
