package com.cyrorio.pharmacy.module.drug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrorio.pharmacy.databinding.BottomSheetOptionsBinding
import com.cyrorio.pharmacy.module.main.dialog.OptionsAdapter
import com.cyrorio.pharmacy.util.operationutil.ToolExr

/**
 * 底部选项弹窗：选中一项后以 requestKey 发出结果（"key_result" = 选项文字）并关闭
 */
class OptionsBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetOptionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetOptionsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val title = args.getString(ARG_TITLE) ?: ""
        val options = args.getStringArrayList(ARG_OPTIONS) ?: arrayListOf()
        val requestKey = args.getString(ARG_REQUEST_KEY) ?: ""
        // 必选项的标题前加红色星号
        binding.titleView.text = if (args.getBoolean(ARG_FLAG_RED)) ToolExr.highlightAsterisk(title) else title

        val adapter = OptionsAdapter(args.getString(ARG_DEFAULT) ?: "") { option ->
            setFragmentResult(requestKey, bundleOf(KEY_RESULT to option))
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.submitList(options)

        // 按输入文字筛选选项
        binding.etSearch.doAfterTextChanged { text ->
            val keyword = text?.toString()?.trim() ?: ""
            adapter.submitList(if (keyword.isEmpty()) options else options.filter { it.contains(keyword) })
        }
    }

    companion object {
        const val KEY_RESULT = "key_result"
        private const val ARG_TITLE = "title"
        private const val ARG_OPTIONS = "options"
        private const val ARG_REQUEST_KEY = "request_key"
        private const val ARG_DEFAULT = "default_selected_name"
        private const val ARG_FLAG_RED = "is_flag_red"

        fun newInstance(
            title: String,
            options: List<String>,
            requestKey: String,
            defaultSelectedName: String?,
            isFlagRed: Boolean
        ): OptionsBottomSheetFragment = OptionsBottomSheetFragment().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_OPTIONS to ArrayList(options),
                ARG_REQUEST_KEY to requestKey,
                ARG_DEFAULT to defaultSelectedName,
                ARG_FLAG_RED to isFlagRed
            )
        }
    }
}
