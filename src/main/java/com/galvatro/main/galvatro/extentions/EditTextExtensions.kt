/*
 * Adds an EditText helper that runs a callback for one IME action id, marking the event handled
 * only for that id.
 */
package com.galvatro.main.galvatro.extentions

import android.widget.EditText

inline fun EditText.onAction(action: Int, crossinline runAction: () -> Unit) {
    this.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == action) {
            runAction()
            true
        } else {
            false
        }
    }
}
