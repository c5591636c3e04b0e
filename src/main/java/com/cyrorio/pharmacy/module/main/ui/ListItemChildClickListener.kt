/*
 * Handles child-view clicks in two list screens, with the action chosen by an integer mode fixed
 * at construction. Modes 0 to 2 serve the pre-consultation list. Mode 0 opens the
 * foreign-prescription form prefilled with the patient, mode 1 selects the item and requests its
 * consultation package, and mode 2 deletes it. Any other mode requests import-prescription details
 * for the clicked row.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.content.Intent
import android.util.Log
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.cyrorio.pharmacy.bean.home.ChineseMedicinePrescriptionVo
import com.cyrorio.pharmacy.bean.home.PreConsultationVo
import com.cyrorio.pharmacy.module.main.adapter.ImportPrescriptionListAdapter
import com.cyrorio.pharmacy.module.main.adapter.PreConsultationListAdapter
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.usercenter.ui.AddForeignPrescriptionActivity

/**
 * Modes 0 to 2 expect first to be a PreConsultationListAdapter and second its
 * PreConsultationListActivity. Other modes expect the reverse: ImportPrescriptionActivity first,
 * ImportPrescriptionListAdapter second. A mismatched pair only fails with ClassCastException when
 * a click happens.
 */
class ListItemChildClickListener<T : Any>(
    private val mode: Int,
    private val first: Any,
    private val second: Any
) : BaseQuickAdapter.OnItemChildClickListener<T> {
    /**
     * Puts the arguments into the adapter-first order that modes 0 to 2 read, so import mode must
     * use the primary constructor with the activity first.
     */
    constructor(
        activity: PreConsultationListActivity,
        preConsultationListAdapter: PreConsultationListAdapter,
        mode: Int
    ) : this(mode, preConsultationListAdapter, activity)


    /**
     * The item at position is read with getItem and cast for the mode; another item type throws
     * ClassCastException.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        when (mode) {

            0 -> {
                val activity = second as PreConsultationListActivity
                val preConsultationListAdapter = first as PreConsultationListAdapter
                val preConsultation = preConsultationListAdapter.getItem(position) as PreConsultationVo
                val ctx = activity

                val intent = Intent(ctx, AddForeignPrescriptionActivity::class.java)

                Log.d(
                    "ExternalPrescription",
                    "预问诊ID:${preConsultation.id}," +
                            "姓名:${preConsultation.patientName}," +
                            "性别:${preConsultation.patientGender}," +
                            "年龄:${preConsultation.patientAge}"
                )
                // The item's id and patient fields travel under these extra keys, and gender goes
                // under patientGenderCode; renaming a key changes what the started screen
                // receives.
                intent.putExtra("preConsultId", preConsultation.id)
                intent.putExtra("patientName", preConsultation.patientName)
                intent.putExtra("patientGenderCode", preConsultation.patientGender)
                intent.putExtra("patientAge", preConsultation.patientAge)


                ctx.startActivity(intent)

            }

            1 -> {
                val activity = second as PreConsultationListActivity
                val preConsultationListAdapter = first as PreConsultationListAdapter
                // The selection is stored on the activity before the package request is issued, so
                // it is already set when the request starts.
                activity.selectedConsultation =
                    preConsultationListAdapter.getItem(position) as PreConsultationVo
                activity.mainViewModel.requestConsultationPackage(MainViewModel.RequestType.TypeShow)
            }

            2 -> {
                val activity = second as PreConsultationListActivity
                val preConsultationListAdapter = first as PreConsultationListAdapter
                val preConsultation = preConsultationListAdapter.getItem(position) as PreConsultationVo
                activity.viewModel.preConsultationDel(preConsultation)
            }

            else -> {
                // The roles are swapped here, with the activity first. A null id sends no request;
                // otherwise the id is converted to Long and passed on.
                val activity = first as ImportPrescriptionActivity
                val preAdapter = second as ImportPrescriptionListAdapter
                (preAdapter.getItem(position) as ChineseMedicinePrescriptionVo).id?.toLong()?.let {
                    activity.viewModel.getImportPreDetail(
                        it
                    )
                }

            }
        }
    }

}
