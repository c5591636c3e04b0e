/*
 * Banner adapter for the zhpan banner view. Each page inflates item_slide_mode and shows one
 * BannerVo's picture, loaded with Glide, with rounded corners. A throttled click on the image
 * opens the banner's target through JumpUtils. createViewHolder attaches the binding to a
 * ViewBindingViewHolder, and bindData reads it back.
 */
package com.cyrorio.pharmacy.module.adapter

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.BannerVo
import com.cyrorio.pharmacy.databinding.ItemSlideModeBinding
import com.cyrorio.pharmacy.util.JumpUtils
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ViewBindingSampleAdapter(private val roundCorner: Int) : BaseBannerAdapter<BannerVo>() {

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<BannerVo> {
        // Binding is stored on the holder here; bindData depends on it being set.
        val binding = ItemSlideModeBinding.bind(itemView)
        val holder = ViewBindingViewHolder(binding.root)
        holder.binding = binding
        return holder
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_slide_mode
    }

    override fun bindData(holder: BaseViewHolder<BannerVo>, item: BannerVo?, position: Int, pageSize: Int) {
        // A holder of any other type or a null item is left unbound.
        if (holder is ViewBindingViewHolder && item != null) {
            val binding = holder.binding
            // The corner radius is set again on every bind, so a reused holder keeps the adapter's
            // radius.
            binding.bannerImage.setRoundCorner(roundCorner)
            binding.bannerImage.apply {
                Glide.with(this).load(item.pic).into(this)
            }
            binding.bannerImage.setThrottledClickListener {
                JumpUtils.navBannerJump(item)
            }
        }
    }
}
