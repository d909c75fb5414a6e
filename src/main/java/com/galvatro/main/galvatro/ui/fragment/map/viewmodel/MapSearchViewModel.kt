/*
 * Same fields as MapClusterItemViewModel; data-class equality compares all four, and avatar
 * defaults to null.
 */
package com.galvatro.main.galvatro.ui.fragment.map.viewmodel

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

data class MapSearchViewModel (
        val id: Int,
        val avatar: String? = null,
        val name: String,
        val info: String) : ViewModel
