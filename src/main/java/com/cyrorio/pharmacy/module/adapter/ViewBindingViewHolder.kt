/*
 * Banner view holder that carries the item_slide_mode binding for the adapter.
 */
package com.cyrorio.pharmacy.module.adapter

import android.view.View
import com.cyrorio.pharmacy.bean.home.BannerVo
import com.cyrorio.pharmacy.databinding.ItemSlideModeBinding
import com.zhpan.bannerview.BaseViewHolder

class ViewBindingViewHolder(view: View) : BaseViewHolder<BannerVo>(view) {
    /**
     * createViewHolder sets this right after construction; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemSlideModeBinding
}
