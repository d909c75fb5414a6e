/*
 * Paged gift catalog response; the JSON "results" array fills giftPacks.
 */
package com.galvatro.main.galvatro.models.gifts

import com.google.gson.annotations.SerializedName

data class GiftCatalogResponse(
    val count: Int,
    val next: String? = null,
    val previous: String? = null,
    @SerializedName("results")
    val giftPacks: List<GiftPack>
)
