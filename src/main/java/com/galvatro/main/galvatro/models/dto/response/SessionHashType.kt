/*
 * Splits a Base64-decoded sid on colons into a session id, start time and MD5 hash.
 */
package com.galvatro.main.galvatro.models.dto.response

import com.galvatro.main.galvatro.extentions.decodeBase64
import java.io.Serializable

data class SessionHashType(val sid : String) : Serializable {

    /**
     * Getters recompute the decode and split on every access.
     */
    val decoded : String
        get() = decodeBase64(sid)

    private val split : List<String>
        get() = decoded.split(':')

    val sessionId : Long
        get() = split[0].toLong()

    /**
     * Keeps the second part up to its first dot, so "12.5" gives 12; non-numeric text throws
     * NumberFormatException.
     */
    val startSessionTime : Long
        get() = split[1].split(".")[0].toLong()

    val hashMd5 : String
        get() = split[2]
}
