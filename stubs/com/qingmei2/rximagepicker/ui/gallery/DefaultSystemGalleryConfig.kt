// Stand-in for RxImagePicker (com.github.qingmei2:rximagepicker): picks through the system's own
// picker, limited to the given MIME types.
package com.qingmei2.rximagepicker.ui.gallery

import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration

class DefaultSystemGalleryConfig private constructor(val mimes: Array<String>) : ICustomPickerConfiguration {
    companion object {
        fun instance(mimes: Array<String>): DefaultSystemGalleryConfig = DefaultSystemGalleryConfig(mimes)
    }
}
