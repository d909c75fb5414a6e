/*
 * Holds one page of stream posts with the paging links around it, and whether the posts were read
 * from the local cache.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page

import com.galvatro.main.galvatro.persistance.room.entity.StreamEntity

class StreamEntityResult(var next: String? = null,
                         var previous: String? = null,
                         var results: List<StreamEntity>? = null,
                         val fromCache: Boolean = false)
