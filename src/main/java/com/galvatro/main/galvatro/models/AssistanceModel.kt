/*
 * Holds one assistance request as a Serializable value: who asked, the kind of help, the
 * coordinates, the address and text, and when it was created. Only address and text have public
 * setters; the other properties start as null or zero.
 */
package com.galvatro.main.galvatro.models

import com.galvatro.main.galvatro.models.dto.ProfileType

import java.io.Serializable

@Suppress("SpellCheckingInspection")
class AssistanceModel : Serializable {
    var user: ProfileType? = null
        private set
    var id: Int = 0
        private set
    var type: StringTypeModel? = null
        private set
    var latitude: Float = 0.toFloat()
        private set
    var longitude: Float = 0.toFloat()
        private set
    var address: String? = null
    var text: String? = null
    var created: String? = null
        private set

    class StringTypeModel : Serializable {
        var name: String? = null
            private set
        var id: String? = null
            private set

        /**
         * Renders both fields in quotes, so name Tire and id 1 give {name="Tire", id="1"}, and a
         * null shows as "null".
         */
        override fun toString(): String {
            return "{name=\"$name\", id=\"$id\"}"
        }
    }
}
