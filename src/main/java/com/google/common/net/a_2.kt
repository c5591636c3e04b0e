/*
 * Gathers several unrelated callbacks in one class. The integer kind, fixed at construction, picks
 * the branch taken by the insets, collection-building, item-click and page-click methods. The
 * progress logger, the multiset copier and the companion helpers ignore kind.
 */
package com.google.common.net

import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.datasource.cache.CacheWriter
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.common.base.Function
import com.google.common.collect.ImmutableMultiset
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.zhpan.bannerview.BannerViewPager
import java.nio.file.LinkOption
import java.nio.file.Path
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

class a_2(
    val kind: Int
) : Function<Any?, Any?>,
    ObjectConstructor<Any>,
    OnApplyWindowInsetsListener,
    BaseQuickAdapter.OnItemClickListener<Any>,
    BannerViewPager.OnPageClickListener,
    CacheWriter.ProgressListener {
    /**
     * Logs cached bytes as a whole percent of the requested length: 50 of 200 bytes gives 25%. A
     * length of 0 or -1 logs 0, so nothing is divided by it.
     */
    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        Log.d(
            "VideoCache",
            "缓存进度: ${if (requestLength == 0L || requestLength == -1L) 0
            else (bytesCached * 100 / requestLength).toInt()}%"
        )
    }

    /**
     * The input must be a Collection or the cast throws. Duplicate elements become counts in the
     * multiset rather than being dropped.
     */
    override fun apply(input: Any?): Any? = ImmutableMultiset.copyOf(input as Collection<*>)

    override fun onClick(
        adapter: BaseQuickAdapter<Any, *>,
        view: View,
        position: Int
    ) {
        // Every kind ignores the click (kind 13 is MineBookFragment's empty item click).
        when (kind) {
            13 -> {}
            16 -> {}
            17 -> {}
            else -> {}
        }
    }

    /**
     * Kind 10 replaces only the bottom padding with the bottom inset of its mask and keeps the
     * other three sides; kind 11 and every other kind set all four sides from their mask. Padding
     * is overwritten, not added, so repeated dispatches do not pile up. The insets are returned
     * unconsumed, so children still receive them.
     */
    override fun onApplyWindowInsets(
        view: View,
        compat: WindowInsetsCompat
    ): WindowInsetsCompat = when (kind) {
        10 -> {
            val navigationBarInsets = compat.getInsets(2)
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                navigationBarInsets.bottom
            )
            compat
        }

        11 -> {
            val systemBarsInsets = compat.getInsets(519)
            view.setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )
            compat
        }

        else -> {
            val systemBarsInsets = compat.getInsets(519)
            view.setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )
            compat
        }
    }

    /**
     * Kinds 1 through 8 each build a different empty map, list or set; any other kind, such as 0
     * or 9, falls through to an ArrayDeque.
     */
    override fun construct(): Any = when (kind) {
        1 -> LinkedTreeMap<Any, Any>(true)
        2 -> LinkedHashMap<Any, Any>()
        3 -> TreeMap<Any, Any>()
        4 -> ConcurrentHashMap<Any, Any>()
        5 -> ConcurrentSkipListMap<Any, Any>()
        6 -> ArrayList<Any>()
        7 -> LinkedHashSet<Any>()
        8 -> TreeSet<Any>()
        else -> ArrayDeque<Any>()
    }

    override fun onPageClick(view: View, position: Int) {
        when (kind) {
            // Both kinds are WorkBenchesFragment's empty banner page-click lambdas.
            14 -> {}
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun noFollowOption(): LinkOption = LinkOption.NOFOLLOW_LINKS

        /**
         * Null passes through as null, and any non-Path object makes the cast throw
         * ClassCastException.
         */
        @JvmStatic
        fun toPath(`object`: Any?): Path? = `object` as Path?
    }
}
