package com.galvatro.main.galvatro.extentions

import android.util.Base64

/**
 * The UTF-8 text that the Base64 value encodes.
 */
fun decodeBase64(value: String): String = String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8)

/**
 * The UTF-8 bytes of the text in Base64, on one line (it is sent as a path segment).
 */
fun String.encodeBase64ToString(): String = Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
