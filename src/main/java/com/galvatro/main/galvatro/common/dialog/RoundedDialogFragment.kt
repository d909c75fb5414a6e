/*
 * Shows a dialog filling the window with an avatar, a gift image, a user name and a text, plus one
 * button that runs an optional callback and then closes the dialog. newInstance stores the four
 * values in the arguments and the callback in a field. onViewCreated copies the arguments into the
 * public fields, and initViews then binds them to the views. onStart stretches the window to its
 * parent and makes its background transparent, so only the inflated layout is drawn.
 */
package com.galvatro.main.galvatro.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.utils.BindingAdapterUtils
import kotlinx.android.synthetic.main.fragment_dialog_rounded.view.*

class RoundedDialogFragment : DialogFragment() {

    // May be unset after recreation; the button then only dismisses. Only newInstance sets it, and it is not kept in
    // the arguments.
    private lateinit var listener: () -> Unit

    var userName: String = ""
    var avatar: String? = null
    var photoGift: String = ""
    var text: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature must be dropped before the dialog's content is set, which is why this
        // is done while the view is being created.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return LayoutInflater.from(context).inflate(R.layout.fragment_dialog_rounded, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // USER_NAME, PHOTO_GIFT and TEXT are required, and a missing one throws here. A missing
        // AVATAR only leaves avatar null.
        userName = arguments!!.getString(USER_NAME)!!
        avatar = arguments?.getString(AVATAR)
        photoGift = arguments!!.getString(PHOTO_GIFT)!!
        text = arguments!!.getString(TEXT)!!

        initViews()
    }

    override fun onStart() {
        super.onStart()
        // requireDialog throws if the fragment is shown without a dialog, for example when it is
        // added as a plain fragment.
        val dialog = requireDialog()
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initViews() {
        BindingAdapterUtils.loadRoundImage(requireView().dialogAvatar, avatar)

        Glide.with(requireView().dialogGiftImage).load(photoGift).into(requireView().dialogGiftImage)


        requireView().dialogUserName.text = userName
        requireView().dialogGiftText.text = text

        requireView().fragment_dialog_permission_button.apply {
                setOnClickListener {

                    if (this@RoundedDialogFragment::listener.isInitialized) listener()
                    dismiss()

                }

            }

    }

    companion object {
        const val USER_NAME = "user_name"
        const val AVATAR = "avatar"
        const val PHOTO_GIFT = "photo_gift"
        const val TEXT = "text"

        fun newInstance(
                userName: String,
                avatar: String?,
                photoGift: String,
                text: String,
        listener: () -> Unit
        ): RoundedDialogFragment {
            val fragment = RoundedDialogFragment()

            fragment.listener = listener
            // Only avatar can be null. The other three values are always non-null, which the
            // non-null reads in onViewCreated rely on.
            fragment.arguments = bundleOf(
                    USER_NAME to userName,
                    AVATAR to avatar,
                    PHOTO_GIFT to photoGift,
                    TEXT to text
            )
            return fragment
        }
    }
}
