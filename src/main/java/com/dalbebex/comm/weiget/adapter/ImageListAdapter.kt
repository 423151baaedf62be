/*
 * Shows a list of image strings in one of two looks, picked once at construction. The square flag
 * chooses the item layout, the placeholder drawable and whether 6F or 8F is passed to
 * loadTransformed.
 */
package com.dalbebex.comm.weiget.adapter

import android.widget.ImageView
import app.image.ImageLoaderHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalbebex.comm.R

class ImageListAdapter @JvmOverloads constructor(private val square: Boolean = true) : BaseQuickAdapter<String, BaseViewHolder>(
  if (square) R.layout.item_image_list_square else R.layout.item_image_list_id_card, null
) {

  override fun convert(holder: BaseViewHolder, item: String) {
    ImageLoaderHolder.loadTransformed(item,
      if (square) R.drawable.ic_image_place_holder_square else R.drawable.ic_image_place_holder_rectangle,
      holder.getView<ImageView>(R.id.iv_image),
      if (square) 6F else 8F,
      true
    )
  }
}
