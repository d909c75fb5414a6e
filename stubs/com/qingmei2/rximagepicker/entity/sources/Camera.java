// Stand-in for RxImagePicker (com.github.qingmei2:rximagepicker): marks a picker interface method
// that takes a photo with the camera app; its argument is a Context.
package com.qingmei2.rximagepicker.entity.sources;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Camera {
}
