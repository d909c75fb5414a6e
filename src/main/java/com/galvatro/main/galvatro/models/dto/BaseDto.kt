/*
 * Serializable base class whose subclasses must each supply a string id.
 */
package com.galvatro.main.galvatro.models.dto

import java.io.Serializable

abstract class BaseDto : Serializable {
    abstract val id: String
}
