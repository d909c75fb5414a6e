/*
 * Marker interface for the user map screen; it adds nothing to BaseView.
 */
package com.galvatro.main.galvatro.ui.fragment.map.user

import com.galvatro.main.galvatro.core.base.BaseView

interface UserMapView : BaseView
