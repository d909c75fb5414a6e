// Stand-in for RxImagePicker (com.github.qingmei2:rximagepicker): the MIME type sets that the system
// gallery may offer.
package com.qingmei2.rximagepicker.ui.gallery

class DefaultGalleryMimes private constructor() {
    companion object {
        fun imageOnly(): Array<String> = arrayOf("image/*")
    }
}
