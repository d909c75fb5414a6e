package com.galvatro.main.galvatro.utils

import android.content.Context
import java.security.MessageDigest

object KtUtils {

    private val PAGE = Regex("[?&]page=([^&#]*)")

    /**
     * The page to ask for next, read from the "next" link of a paged answer
     * ("…/posts/?page=3" gives "3"); null when there is no next page.
     */
    fun getNextOffset(nextUrl: String?): String? =
        nextUrl?.let { PAGE.find(it)?.groupValues?.get(1) }?.takeIf { it.isNotEmpty() }
}

/**
 * The MD5 digest of the UTF-8 text, as 32 lower-case hex digits.
 */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }

/**
 * The screen width in pixels.
 */
fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
