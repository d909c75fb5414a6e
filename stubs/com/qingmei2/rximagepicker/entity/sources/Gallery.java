// Stand-in for RxImagePicker (com.github.qingmei2:rximagepicker): marks a picker interface method
// that picks from the gallery (the system picker); its arguments are a Context and an
// ICustomPickerConfiguration.
package com.qingmei2.rximagepicker.entity.sources;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Gallery {
}
