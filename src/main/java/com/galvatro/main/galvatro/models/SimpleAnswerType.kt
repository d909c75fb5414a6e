package com.galvatro.main.galvatro.models

import java.io.Serializable

/**
 * An answer that only carries a message for the user in "detail".
 */
class SimpleAnswerType : Serializable {
    var detail: String? = null
}
