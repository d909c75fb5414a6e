/*
 * Holds an id, header text and gift list for one swipe collection and reports a fixed data binding
 * variable id.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalog.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.models.gifts.Gift

class GiftSwipeCollectionViewModel(
  val id: Int,
  val headerText: String,
  val giftList: List<Gift>
) : BaseViewModel() {
  // Data binding variable id for this model
  override fun getBindingVariable(): Int = 56
}
