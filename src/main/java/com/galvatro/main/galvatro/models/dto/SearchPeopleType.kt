/*
 * Holds a result count, next and previous strings, and profiles whose list starts empty rather
 * than null.
 */
package com.galvatro.main.galvatro.models.dto

class SearchPeopleType {
    var count: Int = 0
    var next: String? = null
    var previous: String? = null
    var results: List<ProfileType> = ArrayList<ProfileType>()
}
