/*
 * Fragment base built on a ViewBinding. The binding is inflated in onCreateView, and onViewCreated
 * runs initView and then initData. Resume, pause and hidden changes are mapped to firstResume,
 * resume and onFragmentPause, so a fragment switched with show and hide gets the same callbacks as
 * one that resumes. The isFirst flag, shared by onResume and onHiddenChanged, makes firstResume
 * fire only once. Loading state goes through LoadingHelper, keyed by the host activity. The
 * bar-height helpers report insets through a listener on the decor view.
 */
package com.cyrorio.pharmacy.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/**
 * Fragment基类
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * Set in onAttach; the cast throws ClassCastException if the host is not a FragmentActivity.
     */
    lateinit var mContext: FragmentActivity
    private lateinit var _binding: VB
    /**
     * Throws if read before onCreateView has assigned the binding.
     */
    val vb: VB get() = _binding
    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    private var isFirst = true

    override fun onDestroy() {
        // Uses the activity stored in onAttach rather than the nullable activity property.
        LoadingHelper.instance.removeDialog(mContext)
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context as FragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) {
            onFragmentPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: a fragment added hidden gets no call here. Its first onHiddenChanged(false)
        // calls firstResume, and after that hides and shows alternate onFragmentPause and resume.
        if (isFirst && !isHidden) {
            isFirst = false
            firstResume()
        } else if (!isHidden) {
            resume()
        }
    }

    /**
     * fragment showed or hidden
     * @param hidden
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (isFirst) {
                isFirst = false
                firstResume()
            } else {
                resume()
            }
        } else {
            onFragmentPause()
        }
    }

    open fun initView(view: View) {}

    open fun initData() {}

    open fun firstResume() {}

    open fun resume() {}

    open fun onFragmentPause() {}

    fun showProgress() {
        activity?.let {
            LoadingHelper.instance.showDialog(it, "")
        }
    }

    /**
     * Only flips the ready flag on an entry that already exists for this activity; with no entry
     * nothing happens.
     */
    fun setLoadingShow(show: Boolean) {
        activity?.let {
            val key = LoadingHelper.keyOf(it)
            val cache = LoadingHelper.instance.dialogs[key]
            cache?.ready = show
        }
    }

    /**
     * Returns false when the fragment is detached or no entry exists for the activity.
     */
    fun isLoading() : Boolean {
        activity?.let {
            val key = LoadingHelper.keyOf(it)
            val cache = LoadingHelper.instance.dialogs[key]
            return cache?.showing ?: false
        }
        return false
    }

    fun dismissProgress() {
        activity?.let {
            LoadingHelper.instance.dismissDialog(it)
        }
    }

    fun getStatusBarHeight(onHeightReady: (Int) -> Unit) {
        val activity = activity ?: return
        val window = activity.window ?: return
        val rootView = window.decorView ?: return

        // The decor view holds one insets listener, so this replaces any other one, including the
        // one set by getNavigationBarHeight. The callback runs on every insets dispatch, not just
        // once.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            onHeightReady(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    fun getNavigationBarHeight(onHeightReady: (Int) -> Unit) {
        val activity = activity ?: return
        val window = activity.window ?: return
        val rootView = window.decorView ?: return

        // Shares the decor view with getStatusBarHeight, so whichever helper runs last is the only
        // one still receiving insets.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            onHeightReady(insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
    }
}
