/*
 * Shows a dialog, titled with the word_photo string, whose layout holds a camera entry and a
 * gallery entry. A tap reports CAMERA_ITEM or GALLERY_ITEM to the listener given to
 * setOnDialogItemClickListener. The click handlers do not dismiss the dialog, so closing it is
 * left to the listener.
 */
package com.galvatro.main.galvatro.ui.fragment.tech_support.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galvatro.main.galvatro.R;

public class SelectPhotoResDialog extends DialogFragment {
    /**
     * These are the only two values onItemClick receives.
     */
    public static final int GALLERY_ITEM = 0;
    public static final int CAMERA_ITEM = 1;

    /**
     * Not saved in the instance state, so a re-created fragment has no listener until one is set
     * again; the null checks below then drop taps.
     */
    private OnDialogItemClickListener listener;

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because setView on the builder attaches it to the dialog.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_picture, null, false);

        contentView.findViewById(R.id.dialog_sel_camera).setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(CAMERA_ITEM);
        });

        contentView.findViewById(R.id.dialog_sel_gallery).setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(GALLERY_ITEM);
        });

        return new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.word_photo))
                .setView(contentView)
                .create();
    }

    public interface OnDialogItemClickListener {
        void onItemClick(int item);
    }
}
