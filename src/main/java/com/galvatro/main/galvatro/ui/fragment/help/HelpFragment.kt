/*
 * Builds a help screen where each of six buttons, after confirmation in a dialog, sends one
 * assistance type through WarningReposirory and reports the outcome. onViewCreated reads the user
 * id from the arguments, then wires each TextView to showDialog with a lambda that subscribes to
 * sendAssistance. That lambda runs only if the user presses the positive button, and the resulting
 * disposable is passed to connect from BaseExtFragment. newInstance is the entry point that
 * attaches the Bundle whose ID_USER key onViewCreated requires.
 */
package com.galvatro.main.galvatro.ui.fragment.help

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.extentions.async
import com.galvatro.main.galvatro.extentions.showSnackMessage
import com.galvatro.main.galvatro.facade.warning.AssistanceTypes
import com.galvatro.main.galvatro.respository.WarningReposirory

class HelpFragment : BaseExtFragment() {

    override val layoutRes: Int
        get() = R.layout.fragment_help

    lateinit var idUser: String

    val warningReposirory = WarningReposirory()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both !! operators throw if the fragment was created without arguments or without an
        // ID_USER string, so callers must create it through newInstance with that key set.
        idUser = arguments!!.getString(ID_USER)!!

        // The six listeners are identical except for the AssistanceTypes value they send, so a new
        // help option needs only another block like this one with its own view id and type.
        view.findViewById<TextView>(R.id.fragment_help_medic).setOnClickListener {
            showDialog {
                // The request is built only inside the confirmed action, so nothing reaches the
                // repository until OK is pressed. Success shows a snackbar, while an error shows a
                // message through showMessage instead.
                val disposable = warningReposirory.sendAssistance(AssistanceTypes.FIRST_AID).async().subscribe({
                    showSnackMessage("Запрос отправлен!")
                }, {
                    showMessage("Ошибка при отправке!")
                })
                connect(disposable)
            }
        }

        view.findViewById<TextView>(R.id.fragment_help_stolen).setOnClickListener {
            showDialog {
                val disposable = warningReposirory.sendAssistance(AssistanceTypes.STOLEN_CAR).async().subscribe({
                    showSnackMessage("Запрос отправлен!")
                }, {
                    showMessage("Ошибка при отправке!")
                })
                connect(disposable)
            }
        }

        view.findViewById<TextView>(R.id.fragment_help_wheel).setOnClickListener {
            showDialog {
                val disposable = warningReposirory.sendAssistance(AssistanceTypes.PUNCTURED_TIRE).async().subscribe({
                    showSnackMessage("Запрос отправлен!")
                }, {
                    showMessage("Ошибка при отправке!")
                })
                connect(disposable)
            }
        }

        view.findViewById<TextView>(R.id.fragment_help_battery).setOnClickListener {
            showDialog {
                val disposable = warningReposirory.sendAssistance(AssistanceTypes.DISCHARGED_BATTERY).async().subscribe({
                    showSnackMessage("Запрос отправлен!")
                }, {
                    showMessage("Ошибка при отправке!")
                })
                connect(disposable)
            }
        }

        view.findViewById<TextView>(R.id.fragment_help_struck).setOnClickListener {
            showDialog {
                val disposable = warningReposirory.sendAssistance(AssistanceTypes.STUCK).async().subscribe({
                    showSnackMessage("Запрос отправлен!")
                }, {
                    showMessage("Ошибка при отправке!")
                })
                connect(disposable)
            }
        }

        view.findViewById<TextView>(R.id.fragment_help_evacuation).setOnClickListener {
            showDialog {
                val disposable = warningReposirory.sendAssistance(AssistanceTypes.EVACUATED_CAR).async().subscribe({
                    showSnackMessage("Запрос отправлен!")
                }, {
                    showMessage("Ошибка при отправке!")
                })
                connect(disposable)
            }
        }
    }

    /**
     * The action is deferred rather than run here: it is invoked only from the positive button's
     * callback, so pressing the negative button or dismissing the dialog drops it without sending
     * anything.
     */
    fun showDialog(action: () -> (Unit)) {
        MaterialDialog(requireActivity()).show {
            message(text = "Ваше сообщение будет отправлено всем в радиусе 3 км")
            positiveButton(text = "OK"){
                action.invoke()
            }
            negativeButton(text = "Отмена")
        }
    }

    companion object {

        const val TAG = "HelpFragment"

        const val ID_USER = "id_user"

        @JvmStatic
        fun newInstance(bundle: Bundle): Fragment {
            val fragment = HelpFragment()
            fragment.arguments = bundle
            return fragment
        }
    }



    /**
     * Keeps whatever the base class configures on the action bar and adds the up arrow.
     */
    override fun updateActionBar(actionBar: ActionBar) {
        super.updateActionBar(actionBar)
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

}
