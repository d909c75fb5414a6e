/*
 * Parses a nullable JSON string into GenericError with the Gson instance from the application
 * component, returning null when the receiver is null.
 */
package com.galvatro.main.galvatro.extentions

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.models.error.GenericError

fun String?.parseGenericError(): GenericError? {
    if (this == null) {
        return null
    } else {
        return GalvatroApp
            .instance
            .applicationComponent
            .getGson()
            .fromJson(this, GenericError::class.java)
    }
}
