/*
 * An EditText that runs every registered Runnable after a paste or paste-as-plain-text menu
 * action. The superclass handles the action first, so the listeners run once the paste has been
 * applied.
 */
package com.galvatro.main.galvatro.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that tells its listeners when text was pasted into it.
 */
public class ActionEditText extends AppCompatEditText {

    /**
     * The list lasts as long as the view. A listener added twice runs twice, and there is no way
     * to remove one.
     */
    private final List<Runnable> listeners = new ArrayList<>();

    public ActionEditText(Context context) {
        super(context);
    }

    public ActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The result is taken before the listeners run, and they cannot change the value returned.
        boolean consumed = super.onTextContextMenuItem(id);
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
        return consumed;
    }
}
