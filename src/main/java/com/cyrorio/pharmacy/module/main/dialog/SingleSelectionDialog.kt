/*
 * Shows OptionItem choices in a bottom sheet: show stores the title, options and optional selected
 * key in the fragment arguments, onCreate reads them back, and setupViewActions sizes the list and
 * attaches SelectionAdapter. Tapping a row hands its item to onOptionSelected and dismisses the
 * sheet. The row whose key equals the selected key gets the logo colour and medium font, and every
 * other row gets dark grey and the regular font.
 */
package com.cyrorio.pharmacy.module.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseBottomSheetDialogFragment
import com.cyrorio.pharmacy.bean.home.OptionItem
import com.cyrorio.pharmacy.databinding.DialogSingleSelectionBinding
import com.cyrorio.pharmacy.databinding.ItemSingleSelectionOptionBinding
import com.cyrorio.pharmacy.util.operationutil.setMediumFont
import com.cyrorio.pharmacy.util.operationutil.setRegularFont

class SingleSelectionDialog : BaseBottomSheetDialogFragment<DialogSingleSelectionBinding>() {

    var onOptionSelected: ((OptionItem) -> Unit)? = null
    private var dialogTitle: String = ""
    private var optionsList: List<OptionItem> = emptyList()
    private var selectedOptionKey: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dialogTitle = it.getString(ARG_TITLE) ?: ""
            // A missing value or one that is not a List leaves an empty list, so the sheet shows
            // no rows.
            optionsList = it.getSerializable(ARG_OPTIONS) as? List<OptionItem> ?: emptyList()
            // containsKey is checked because getInt returns 0 for a missing key, which would
            // otherwise highlight an option whose key is 0.
            selectedOptionKey = if (it.containsKey(ARG_SELECTED_KEY)) it.getInt(ARG_SELECTED_KEY) else null
        }
    }

    override fun setupViewActions() {
        val screenHeight: Int = resources.displayMetrics.heightPixels
        // The list height is fixed at half the screen whatever the option count: on a 2000 px
        // screen it is 1000 px, so a few options leave blank space and many options scroll.
        val maxHeight: Int = (screenHeight * 0.5).toInt()
        val layoutParams = vb.rvOptions.layoutParams
        layoutParams.height = maxHeight
        vb.rvOptions.layoutParams = layoutParams
        vb.tvDialogTitle.text = dialogTitle
        // Built after onCreate has filled optionsList; the lateinit field it goes into is declared
        // at the end of the class and throws if read before this assignment.
        adapter = SelectionAdapter(optionsList) { selectedItem ->
            onOptionSelected?.invoke(selectedItem)
            dismiss()
        }
        vb.rvOptions.apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified because inside apply a bare adapter would refer to the RecyclerView's own
            // property.
            adapter = this@SingleSelectionDialog.adapter
        }
    }

    /**
     * Inner so that binding can read the dialog's selectedOptionKey and resources directly.
     */
    inner class SelectionAdapter(
        private val options: List<OptionItem>,
        private val onItemClick: (OptionItem) -> Unit
    ) : RecyclerView.Adapter<SelectionAdapter.OptionViewHolder>() {

        inner class OptionViewHolder(val binding: ItemSingleSelectionOptionBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): OptionViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_single_selection_option, parent, false)
            val binding = ItemSingleSelectionOptionBinding.bind(view)
            return OptionViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: OptionViewHolder,
            position: Int
        ) {
            val item = options[position]
            holder.binding.tvOption.setText(item.value)
            val isSelected = selectedOptionKey == item.key
            val colorPrimary = resources.getColor(R.color.colorLogo)
            val colorGrayDark = resources.getColor(R.color.color_2d2d2d)
            if (isSelected) {
                holder.binding.tvOption.setTextColor(colorPrimary)
                holder.binding.tvOption.setMediumFont()
            } else {
                holder.binding.tvOption.setTextColor(colorGrayDark)
                holder.binding.tvOption.setRegularFont()
            }
            // Set on every bind so that a recycled row reports the item it now shows.
            holder.binding.root.setOnClickListener {
                onItemClick.invoke(item)
            }
        }

        override fun getItemCount(): Int = options.size
    }

    override fun inflateViewBinding(inflater: LayoutInflater): DialogSingleSelectionBinding {
        return DialogSingleSelectionBinding.inflate(inflater)
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_OPTIONS = "arg_options"
        private const val ARG_SELECTED_KEY = "arg_selected_key"
        /**
         * Only the callback bypasses the arguments. The selected key is stored only when it is
         * non-null, which lets onCreate tell no selection apart from key 0. The options are copied
         * into an ArrayList because putSerializable needs a Serializable value.
         */
        fun show(
            activity: FragmentActivity,
            title: String,
            options: List<OptionItem>,
            selectedOptionKey: Int?,
            onOptionSelected: ((OptionItem) -> Unit)? = null
        ) {
            val dialog = SingleSelectionDialog()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putSerializable(ARG_OPTIONS, ArrayList(options))
            selectedOptionKey?.let { key -> args.putInt(ARG_SELECTED_KEY, key) }
            dialog.arguments = args
            dialog.onOptionSelected = onOptionSelected
            dialog.showAllowingStateLossSafely(activity)
        }
    }

    private lateinit var adapter: SelectionAdapter
}
