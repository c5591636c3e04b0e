/*
 * Shows a grid of already chosen images with no add slot: one row per pair in imageList, loading
 * only the pair's second value. The list is set once from the constructor. Image taps and delete
 * taps are reported to the host as positions through callback and listener.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.module.main.ui.PrescriptionApplyActivity
import com.cyrorio.pharmacy.util.operationutil.ImageLoader

class ImagePreviewAdapterNew(
    private val activity: PrescriptionApplyActivity,
    imageUris: ArrayList<Pair<Any, Any>>,
    private val callback: (Any?) -> Any?,
    private val listener: (Any?) -> Any?,
) : RecyclerView.Adapter<ImagePreviewAdapterNew.ImageViewHolder>() {

    private var imageList: List<Pair<Any, Any>> = imageUris

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val deleteButton: ImageView = view.findViewById(R.id.deleteBtn)
        val addButton: AppCompatImageView = view.findViewById(R.id.ivAddBtn)
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val imageView = holder.imageView

        imageView.setBackgroundResource(R.drawable.bg_image_item)
        val item = imageList[position]
        // Hides the add button and shows the delete button on every bind, so each row looks the
        // same whatever it showed before.
        holder.addButton.visibility = View.GONE
        holder.deleteButton.visibility = View.VISIBLE
        ImageLoader.load(activity, imageView, item.second, cornerRadius = 10)
        // An image tap: no callback when the position is invalid (-1)
        imageView.setOnClickListener {
            // Read at tap time rather than captured at bind, so the reported position follows rows
            // that moved after binding.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != -1) {
                callback.invoke(adapterPosition)
            }
        }
        holder.deleteButton.setOnClickListener {
            // Reports the position read at tap time to the host's delete handler.
            listener.invoke(holder.bindingAdapterPosition)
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
