/*
 * Runs the tech-support screen, where the user types a message, may attach one gallery image and
 * sends both. Clicks go to TechSupportPresenter, which answers through the TechSupportView methods
 * here to open the picker, swap the attach icon and re-enable input after a failed send. The
 * picked image's file URI lives in tmpFileUri, survives recreation through the saved-state bundle
 * and is handed to sendFeedback.
 */
package com.galvatro.main.galvatro.ui.fragment.tech_support

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.utils.ViewUtils
import com.kotlinpermissions.KotlinPermissions

import kotlinx.android.synthetic.main.fragment_tech_support.*

import java.io.File

class TechSupportFragment : BaseExtFragment(), TechSupportView {

    @InjectPresenter
    lateinit var presenter: TechSupportPresenter

    /**
     * Set by onActivityResult, restored in onViewCreated and cleared by setAttachment(false); null
     * means the feedback is sent as text only.
     */
    private var tmpFileUri: Uri? = null

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one onSaveInstanceState writes.
        savedInstanceState?.getParcelable<Uri>("tmpFileUri")?.let { tmpFileUri = it }
        setupToolbar()

        // Parsed from HTML so the FAQ anchor shows as a link.
        faqTextView.text = Html.fromHtml("Пожалуйста, ознакомьтесь с нашими " +
                "<span style =\"color: #2fa948;\"><a style=\"color: #2fa948;\" href=\"https://www.supportsite.example/faq\">ответами</a></span>" +
                " на популярные вопросы перед отправкой сообщения")

        // Makes the FAQ anchor tappable; an exception here is swallowed so the remaining setup
        // still runs.
        try {
            faqTextView.movementMethod = LinkMovementMethod.getInstance()
        } catch (ignore: Exception) {
        }

        feedAttachButton.setOnClickListener {
            presenter.onAttachButtonClicked()
        }

        sendButton.setOnClickListener {
            // Needs at least six characters: "hello" (5) gets the short-text warning, "hello!" (6)
            // is sent. The field stays disabled until onErrorState enables it again after a
            // failure.
            if (supportEditText.text.length > 5) {
                ViewUtils.hideSoftKeyboard(view)
                supportEditText.isEnabled = false
                presenter.sendFeedback(supportEditText.text.toString(), tmpFileUri)
            } else {
                ViewUtils.hideSoftKeyboard(view)
                showMessage(getString(R.string.feedback_short_text_warn))
            }
        }

        supportEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Uses the same six-character threshold as the send check.
                    supportEditText.isSelected = s.count() > 5
                }
            }
        })
    }

    override val layoutRes: Int = R.layout.fragment_tech_support

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("tmpFileUri", tmpFileUri)
    }

    override fun onErrorState() {
        supportEditText.isEnabled = true
    }

    /**
     * The presenter calls this with true after a pick and false after a clear.
     */
    override fun setAttachment(attach: Boolean) {
        // A cleared attachment is not sent.
        if (!attach) tmpFileUri = null
        feedAttachButton.setImageResource(
                if (attach) R.drawable.ic_delete_forever_black_24dp
                else R.drawable.feedback_attach
        )
    }

    /**
     * Does nothing before the view exists; the host must be an AppCompatActivity or the cast
     * throws.
     */
    fun setupToolbar() {
        if (view != null) {
            val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.setSupportActionBar(toolbar)
            appCompatActivity.supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)
                title = getString(R.string.feedback_toolbar_title)
            }
        }
    }

    /**
     * Asks for storage and camera permissions, then opens the image picker under
     * REQUEST_IMAGE_PICK_GALLERY; any denial only shows a message, and nothing happens when there
     * is no activity.
     */
    override fun openDialog() {
        activity?.let {
            KotlinPermissions.with(it)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .onAccepted {
                        startActivityForResult(Intent(Intent.ACTION_PICK).apply {
                            type = "image/*"
                        }, TechSupportPresenter.REQUEST_IMAGE_PICK_GALLERY)
                    }
                    .onDenied {
                        showMessage(getString(R.string.feedback_permission_req_fail))
                    }
                    .onForeverDenied {
                        showMessage(getString(R.string.feedback_permission_req_fail))
                    }
                    .ask()
        }
    }

    /**
     * Looks up the picked content URI in MediaStore for its DATA column to get a file path. A
     * missing result intent or a null cursor throws NullPointerException; a result with no row
     * returns without touching the attachment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == TechSupportPresenter.REQUEST_IMAGE_PICK_GALLERY && resultCode == Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_OK) {
                val projection = arrayOf(MediaStore.Images.Media.DATA)

                // Resolve the picked image to its file path on the device
                val cursor = activity?.contentResolver?.query(
                        data?.data
                                ?: throw NullPointerException(), projection, null, null, null)
                        ?: throw NullPointerException()

                val hasRow = cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(projection[0])
                val filePath: String? = if (hasRow) cursor.getString(columnIndex) else null

                cursor.close()
                if (filePath == null) return
                // The picked file is what sendFeedback uploads.
                tmpFileUri = Uri.fromFile(File(filePath))
                // The presenter then switches the attach button to its delete icon.
                presenter.onImageChosen(BitmapFactory.decodeFile(filePath))
            }
        }
    }

    companion object {
        const val TAG = "TechSupportFragment"
    }

}
