/*
 * Turns text that mentions YouTube into an embed URL. convertToVideoLink checks the lowercased
 * text for a YouTube host, and getIdVideo pulls the id out with a lookbehind regex; the id is then
 * appended to the embed prefix.
 */
package com.galvatro.main.galvatro.ui.fragment.new_post

import java.util.regex.Pattern

object VideoLinkConverter {

    @JvmStatic
    fun convertToVideoLink(text: String): String? {
        var result: String? = null
        if (text.toLowerCase().run {
                contains("youtube.com") || contains("m.youtube.com") || contains("youtu.be")
            }) {
            result = getIdVideo(text)
            if (result != null) {
                result = "https://www.youtube.com/embed/$result"
            }
        }
        return result
    }

    @JvmStatic
    fun getIdVideo(video: String?): String? {
        var idVideo: String? = null
        // Matches the video id that follows one of the known YouTube URL prefixes
        val pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*")
        val matcher = pattern.matcher(video)
        // Only the first match is used; the id runs until #, &, ? or a newline, so
        // youtu.be/abc?t=5 yields abc.
        if (matcher.find()) {
            idVideo = matcher.group()
        }
        return idVideo
    }
}
