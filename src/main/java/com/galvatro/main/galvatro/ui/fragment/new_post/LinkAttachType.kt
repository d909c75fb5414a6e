/*
 * A mutable holder for a link attachment's title, URL and optional subtitle, picture and video;
 * init cuts a non-null subtitle to its first 254 characters.
 */
package com.galvatro.main.galvatro.ui.fragment.new_post

class LinkAttachType(
    var title : String,
    var url : String,
    var subtitle: String?,
    var picture: String?,
    var video: String?
) {
    init{
        if(subtitle != null){
            subtitle = subtitle!!
                .substring(
                    0,
                    kotlin.math.min(
                        subtitle!!.length,
                        254
                    )
                )
        }
    }
}
