/*
 * Declares the two image sources for an RxImagePicker-based picker: the annotations choose camera
 * or gallery, and each call returns an Observable that emits the picked Result.
 */
package com.galvatro.main.galvatro.facade

import android.content.Context

import com.qingmei2.rximagepicker.entity.Result
import com.qingmei2.rximagepicker.entity.sources.Camera
import com.qingmei2.rximagepicker.entity.sources.Gallery
import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration

import io.reactivex.Observable

@Suppress("SpellCheckingInspection")
interface SystemImagePicker {
    @Camera
    fun openCamera(context: Context): Observable<Result>

    @Gallery
    fun openGallery(context: Context, config: ICustomPickerConfiguration): Observable<Result>
}
