// Stand-in for RxImagePicker (com.github.qingmei2:rximagepicker): the configuration handed to a
// @Gallery method (see DefaultSystemGalleryConfig).
package com.qingmei2.rximagepicker.ui;

public interface ICustomPickerConfiguration {
}
