/*
 * Marks the country-picker view; its commands all come from BaseAdapterView, and it adds none of
 * its own.
 */
package com.galvatro.main.galvatro.ui.fragment.more.choseRegion;

import com.galvatro.main.galvatro.core.base.BaseAdapterView;

interface ChoseRegionView extends BaseAdapterView {
}
