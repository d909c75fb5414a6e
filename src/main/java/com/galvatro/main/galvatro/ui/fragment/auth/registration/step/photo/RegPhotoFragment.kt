/*
 * Registration step that collects a profile photo and passes it on inside the RegDataHolder read
 * from the arguments. Tapping the image asks for the camera and storage permissions; once they are
 * accepted, a dialog offers camera or gallery, and both run through the RxImagePicker interface
 * created in onViewCreated. A picked content Uri is resolved to a file path through MediaStore,
 * decoded and saved with BitmapUtils, and the saved file's Uri is stored in imageUri. Next stays
 * blocked until imageUri is set, then forwards a holder copy carrying the photo to
 * "RegRulesFragment".
 */
package com.galvatro.main.galvatro.ui.fragment.auth.registration.step.photo

import android.Manifest
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.extentions.shake
import com.galvatro.main.galvatro.facade.SystemImagePicker
import com.galvatro.main.galvatro.ui.fragment.auth.registration.RegDataHolder
import com.galvatro.main.galvatro.utils.BitmapUtils
import com.kotlinpermissions.KotlinPermissions
import com.qingmei2.rximagepicker.core.RxImagePicker
import com.qingmei2.rximagepicker.ui.gallery.DefaultGalleryMimes
import com.qingmei2.rximagepicker.ui.gallery.DefaultSystemGalleryConfig
import kotlin.TypeCastException

class RegPhotoFragment : BaseExtFragment() {

    /**
     * Stays null until a pick is resolved and saved. It points at the saved copy, not at the
     * picked content Uri.
     */
    var imageUri: Uri? = null

    /**
     * Reading this before initRxImagePicker runs throws UninitializedPropertyAccessException;
     * onViewCreated sets it before any click listener can fire.
     */
    private lateinit var defaultImagePicker: SystemImagePicker

    override val layoutRes: Int
        get() = R.layout.fragment_registration_photo

    private fun initRxImagePicker() {
        defaultImagePicker = RxImagePicker.create(SystemImagePicker::class.java)
    }

    private fun pickGallery() {
        // A picker error is only printed, so imageUri keeps its previous value and Next stays
        // blocked if no photo was picked before.
        connect(defaultImagePicker
                .openGallery(requireContext(), DefaultSystemGalleryConfig.instance(
                        DefaultGalleryMimes.imageOnly()))
                .subscribe({ onPickUriSuccess(it.uri) }, Throwable::printStackTrace))
    }

    private fun pickCamera() {
        connect(
                defaultImagePicker.openCamera(requireContext())
                        .subscribe({ onPickUriSuccess(it.uri) }, Throwable::printStackTrace)
        )
    }

    // Resolves the picked image's file path, saves a copy and shows the picked image as preview.
    private fun onPickUriSuccess(uri: Uri) {
        // The DATA column gives the filesystem path that BitmapFactory.decodeFile needs, because
        // it cannot read a content Uri.
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        try {
            // The catch below swallows a null cursor from the !!, a missing column (index -1 makes
            // getString throw) and save failures, and imageUri is then left unchanged.
            requireContext().contentResolver.query(uri, filePathColumn, null, null, null)!!.use { cursor ->
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                val picPath = cursor.getString(columnIndex)
                cursor.close()

                val file = BitmapUtils.savePhoto(BitmapFactory.decodeFile(picPath), requireContext())
                // imageUri is set only after savePhoto returns, so a failed save never unblocks
                // Next.
                imageUri = Uri.fromFile(file)
                requireView().findViewById<ImageView>(R.id.photoImageView).run {
                    // The background is cleared so the placeholder does not show behind the
                    // rounded preview.
                    background = null
                    requireContext().let {
                        // The preview loads the picked content Uri, while imageUri holds the saved
                        // copy.
                        Glide.with(it)
                                .load(uri)
                                .transform(CenterCrop(), RoundedCorners(34))
                                .into(requireView().findViewById(R.id.photoImageView))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showSelectPicDialog() {

        MaterialDialog(requireContext()).apply {
            title(R.string.select_photo_from_title)
            listItems(
                    items = listOf(
                            this@RegPhotoFragment.getString(R.string.word_camera),
                            this@RegPhotoFragment.getString(R.string.word_gallery))
            ) { _, index, _ ->
                when (index) {
                    0 -> pickCamera()
                    1 -> pickGallery()
                }
            }
            show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the listeners below, because both pick methods use defaultImagePicker.
        initRxImagePicker()
        val savedState = arguments!!.getParcelable<RegDataHolder>("serializable")
                ?: throw TypeCastException("null cannot be cast to non-null type com.galvatro.main.galvatro.ui.fragment.auth.registration.RegDataHolder")

        requireView().findViewById<ImageView>(R.id.photoImageView).setOnClickListener {
            // Only onAccepted acts. The denied and forever-denied callbacks are empty, so a
            // refusal leaves the screen as it is.
            KotlinPermissions.with(requireActivity())
                    .permissions(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onAccepted {
                        showSelectPicDialog()
                    }.onDenied {
                    }.onForeverDenied {
                    }
                    .ask()
        }
        requireView().findViewById<Button>(R.id.buttonNext).setOnClickListener {
            // Shaking the photo view signals that no photo has been saved yet.
            if (imageUri == null) {
                requireView().findViewById<ImageView>(R.id.photoImageView).shake()
            } else {
                Bundle().apply {
                    // Only photo is replaced; the other holder fields pass on unchanged.
                    putParcelable("serializable", savedState.copy(photo = imageUri))
                }.let {
                    router.navigateTo("RegRulesFragment", it)
                }
            }
        }
    }

    companion object {
        const val TAG = "RegPhotoFragment"

        @JvmStatic
        fun newInstance(bundle: Bundle): Fragment {
            return RegPhotoFragment().apply {
                arguments = bundle
            }
        }
    }
}
