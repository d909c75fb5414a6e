/*
 * Connects NewPollFragment's layout to its fields and click handlers by view id, and undoes that
 * wiring on unbind. The constructor looks up the container, title field, spinner and save button
 * and assigns them to the fragment's package-private fields. It also attaches debouncing listeners
 * that call onButtonSuccessClick, onBackClick and addAnswer. The three clickable views are kept so
 * unbind can detach their listeners, and unbind works only once because it clears target.
 */
package com.galvatro.main.galvatro.ui.fragment.new_poll;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;

public class NewPollFragment_ViewBinding implements Unbinder {
    private NewPollFragment target;

    private View buttonSuccessView;
    private View buttonBackView;
    private View addAnswerView;

    public NewPollFragment_ViewBinding(NewPollFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is missing
        // or the view has another type, so no field is left silently null.
        target.answerContainer = Utils.findRequiredViewAsType(source, R.id.answerContainer, "field 'answerContainer'", LinearLayout.class);
        target.poolTitleEditText = Utils.findRequiredViewAsType(source, R.id.pollTitleEditText, "field 'poolTitleEditText'", EditText.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
        View view;
        // The save button is both a field and a click target, so it is found once as a plain View,
        // cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.buttonSuccess, "field 'buttonSave' and method 'onButtonSuccessClick'");
        target.buttonSave = Utils.castView(view, R.id.buttonSuccess, "field 'buttonSave'", TextView.class);
        buttonSuccessView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap produces one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonSuccessClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonBack, "method 'onBackClick'");
        buttonBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.addAnswer, "method 'addAnswer'");
        addAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAnswer();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the field be nulled first, so a second unbind reaches
        // the check and throws.
        NewPollFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.answerContainer = null;
        target.poolTitleEditText = null;
        target.spinner = null;
        target.buttonSave = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment through the captured target.
        buttonSuccessView.setOnClickListener(null);
        buttonSuccessView = null;
        buttonBackView.setOnClickListener(null);
        buttonBackView = null;
        addAnswerView.setOnClickListener(null);
        addAnswerView = null;
    }
}
