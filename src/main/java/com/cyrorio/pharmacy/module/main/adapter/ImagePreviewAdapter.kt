/*
 * Shows picked images in a grid with an extra add slot, holding at most maxCount images. The host
 * supplies pairs, of which only the second value is loaded, and replaces the whole list through
 * setImages. Taps go back to the host through the add and delete callbacks instead of changing the
 * list here.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.util.operationutil.ImageLoader

class ImagePreviewAdapter(
  private val activity: FragmentActivity,
  private var imageUris: List<Pair<Any, Any>>,
  private val onAddClick: (Any) -> Unit,
  private val onDeleteClick: (Any) -> Unit,
) : RecyclerView.Adapter<ImagePreviewAdapter.ImageViewHolder>() {

  private val maxCount = 1

  fun setImages(value: List<Pair<Any, Any>>) {
    imageUris = value
    notifyDataSetChanged()
  }

  class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.imageView)
    val deleteButton: ImageView = view.findViewById(R.id.deleteBtn)
    val addButton: AppCompatImageView = view.findViewById(R.id.ivAddBtn)
  }

  override fun getItemCount(): Int {
    // With maxCount 1, an empty list gives one row, the add slot. One or more images also give one
    // row, which shows only the first image, so the add slot disappears once an image exists.
    return if (imageUris.size < maxCount) {
      imageUris.size + 1
    } else {
      maxCount
    }
  }

  override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
    val addButton = holder.addButton
    val deleteButton = holder.deleteButton
    val imageView = holder.imageView

    // The add slot is the position just past the last image, for example position 0 when the list
    // is empty.
    val isAddItem = position == imageUris.size
    imageView.setBackgroundResource(R.drawable.bg_image_item)
    if (isAddItem) {
      deleteButton.visibility = View.GONE
      addButton.visibility = View.VISIBLE
      imageView.setImageResource(R.drawable.bg_image_item)
      holder.itemView.setOnClickListener {
        // Hands the add slot's position to the host. The host shows a new image by calling
        // setImages.
        onAddClick.invoke(position)
      }
    } else {
      val item = imageUris[position]
      // Clears any click listener left on a holder that was last bound as the add slot.
      holder.itemView.setOnClickListener(null)
      addButton.visibility = View.GONE
      deleteButton.visibility = View.VISIBLE
      ImageLoader.load(activity, imageView, item.second, cornerRadius = 10)
      holder.deleteButton.setOnClickListener {
        // Passes the whole pair to the host rather than its position.
        onDeleteClick.invoke(item)
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ImageViewHolder {
    val itemView = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_pic_preview, parent, false)
    return ImageViewHolder(itemView)
  }

}
