/*
 * Renders a catalog section as a header with a horizontally scrolling row of gifts. bindView gives
 * the row's RecyclerView a horizontal layout manager and a new CollectionAdapter, wires the
 * show-all button, and then fills the adapter with the section model's giftList. CollectionAdapter
 * keeps its own copy of the gifts and creates a CollectionViewHolder for each item, which loads
 * the gift image with Glide and shows a pluralised price. A click on show-all reports the whole
 * section model and a click on a gift reports that Gift, both through the shared clickListener
 * with position 0.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalog.render

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.OnAdapterClickListener
import com.galvatro.main.galvatro.core.base.BaseViewRender
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.models.gifts.Gift
import com.galvatro.main.galvatro.ui.fragment.gifts.catalog.viewmodel.GiftSwipeCollectionViewModel
import kotlinx.android.synthetic.main.gift_collection_header.view.*
import kotlinx.android.synthetic.main.item_gift_collection.view.*

class GiftSwipeCollectionRender(
    private val clickListener: OnAdapterClickListener<Any>
) : BaseViewRender(GiftSwipeCollectionViewModel::class.java, R.layout.gift_collection_header) {

    // Every bindView overwrites this field, so it refers to the adapter of the most recently bound
    // row rather than one adapter per row.
    var adapter: CollectionAdapter? = null

    override fun bindView(model: BaseViewModel, holder: BaseViewHolder) {
        super.bindView(model, holder)
        with(holder.itemView.collectionRecyclerView) {
            val layoutManager = LinearLayoutManager(this@GiftSwipeCollectionRender.context, RecyclerView.HORIZONTAL, false)
            // Lets the horizontal row prefetch four items while it is nested inside a scrolling
            // parent.
            layoutManager.initialPrefetchItemCount = 4
            setLayoutManager(layoutManager)
            this@GiftSwipeCollectionRender.adapter = CollectionAdapter(clickListener)
            adapter = this@GiftSwipeCollectionRender.adapter
        }

        // holder.vm is read when the button is tapped, not when it is bound, so the click reports
        // whatever model the holder has at that moment.
        holder.itemView.showAll.setOnClickListener {
            (holder.vm as? GiftSwipeCollectionViewModel)?.let { model ->
                clickListener.onItemClicked(model, 0)
            }
        }

        (model as? GiftSwipeCollectionViewModel)?.let {
            adapter?.updateList(it.giftList)
        }
    }

    // Two gifts count as the same item when their ids match, and as unchanged while their
    // imageOriginal values are equal. Every change yields DiffPayload(true).
    class DiffCallback(
        private val oldList: List<Gift>,
        private val newList: List<Gift>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition].imageOriginal == oldList[oldItemPosition].imageOriginal
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): DiffPayload {
            return DiffPayload(true)
        }
    }

    data class DiffPayload(val needToUpdateValue: Boolean)

    class CollectionAdapter(
        private val clickListener: OnAdapterClickListener<Any>
    ): RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder>() {

        val list: MutableList<Gift> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
            return CollectionViewHolder(parent)
        }

        override fun getItemCount(): Int = list.size

        /**
         * The listener is set again on every bind and captures the Gift at this position, so a
         * recycled holder reports its current gift.
         */
        override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {

            val model = list[position]
            holder.bind(model)
            holder.itemView.setOnClickListener {
                clickListener.onItemClicked(model, 0)
            }
        }

        /**
         * Copies the elements into the adapter's own list and then redraws every row. An empty
         * giftList leaves the row empty.
         */
        fun updateList(giftList: List<Gift>) {
            list.clear()
            list.addAll(giftList)
            notifyDataSetChanged()
        }

        class CollectionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_gift_collection, parent, false)
        ) {

            fun bind(model: Gift) {
                Glide.with(itemView.giftImageView)
                    .load(model.imageSize204)
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.ava)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.giftImageView)

                // For a price of 5, the text is "5 " followed by the plurals_coins string chosen
                // for quantity 5.
                itemView.costGiftTextView.text = model.price.toString() + " " +
                        itemView.context.resources.getQuantityString(R.plurals.plurals_coins, model.price.toInt())
            }
        }
    }
}
