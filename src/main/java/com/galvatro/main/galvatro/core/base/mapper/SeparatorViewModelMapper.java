/*
 * Builds a separator view model from a height in dp, converted to pixels with ViewUtils.dpToPx
 * before it is stored.
 */
package com.galvatro.main.galvatro.core.base.mapper;

import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel;
import com.galvatro.main.galvatro.utils.ViewUtils;

public class SeparatorViewModelMapper {
    public static SeparatorViewModel map (int height) {
        return new SeparatorViewModel(ViewUtils.dpToPx(height));
    }
}
