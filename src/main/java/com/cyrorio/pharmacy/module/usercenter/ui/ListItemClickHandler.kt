/*
 * Serves as the item click listener for two adapters, with action choosing how owner and extra are
 * read. Action 0 treats extra as the patient list adapter and owner as the list activity, and
 * opens the detail screen for the tapped patient. Any other action treats owner as the tags
 * adapter and extra as the edit activity, and toggles the tapped tag.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.content.Intent
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientVo
import com.cyrorio.pharmacy.module.main.adapter.ChronicManagerListAdapter
import com.cyrorio.pharmacy.module.main.adapter.ChronicTagsAdapter
import kotlinx.serialization.json.Json

class ListItemClickHandler<T : Any>(val action: Int, val owner: Any, val extra: Any) : BaseQuickAdapter.OnItemClickListener<T> {
    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        when (action) {
            0 -> {
                extra as ChronicManagerListAdapter
                val item = extra.getItem(position) as ChronicPatientVo?
                owner as ChronicManagerActivity
                val intent = Intent(owner, ChronicManagerDetailActivity::class.java)
                // The patient goes across as a JSON string under the key chronicPatientVo, encoded
                // with its generated serializer.
                intent.putExtra(
                    "chronicPatientVo",
                    Json.encodeToString(ChronicPatientVo.serializer(), item!!)
                )
                owner.startActivity(intent)
            }
    
            else -> {
                owner as ChronicTagsAdapter
                extra as EditChronicActivity
                val content = owner.getItem(position) as String?
                val selectedTags = owner.selectedTags
                if (selectedTags.contains(content)) {
                    selectedTags.remove(content)
                } else {
                    selectedTags.add(content!!)
                }
                owner.notifyItemChanged(position)
    
                // The add-tag button stays shown below five selections: a fourth tag keeps it
                // visible, and a fifth hides it.
                if (selectedTags.size < 5) {
                    extra.binding.tvAddChronicTags.visibility = View.VISIBLE
                } else {
                    extra.binding.tvAddChronicTags.visibility = View.GONE
                }
            }
        }
    }
}
