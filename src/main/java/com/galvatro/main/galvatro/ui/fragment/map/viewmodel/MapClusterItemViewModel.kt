/*
 * Immutable row of id, optional avatar, name and info, shown through the renderer adapter's
 * ViewModel interface.
 */
package com.galvatro.main.galvatro.ui.fragment.map.viewmodel

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

data class MapClusterItemViewModel (
        val id: Int,
        val avatar: String? = null,
        val name: String,
        val info: String) : ViewModel
