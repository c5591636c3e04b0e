// Stand-in for BannerViewPager (com.zhpan.bannerview, JitPack, not on Maven Central): the page adapter.
// Subclasses give the page layout, make the holder and bind one item; with more than one item the
// pages repeat so the banner can scroll on past the last one.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zhpan.bannerview.utils.BannerUtils

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {

    internal val items = ArrayList<T>()

    internal var pageClickListener: BannerViewPager.OnPageClickListener? = null

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<T>

    abstract fun bindData(holder: BaseViewHolder<T>, data: T?, position: Int, pageSize: Int)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return createViewHolder(parent, itemView, viewType)
    }

    final override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val realPosition = BannerUtils.getRealPosition(position, items.size)
        holder.itemView.setOnClickListener { pageClickListener?.onPageClick(it, realPosition) }
        bindData(holder, items[realPosition], realPosition, items.size)
    }

    override fun getItemCount(): Int = if (items.size > 1) items.size * LOOP_ROUNDS else items.size

    fun getListSize(): Int = items.size

    internal fun setData(list: List<T>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    internal companion object {
        const val LOOP_ROUNDS = 1000
    }
}
