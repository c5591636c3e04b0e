/*
 * Dispatches one-argument callbacks for several screens through one function type. The constructor
 * fixes a case number and two captured values. Each invoke call casts those captures and its
 * argument to the types that case expects, then performs that case's action. The actions are:
 * passing a picked option to a sheet, filling a search box and starting a search, merging a
 * prescription item and redrawing one row, copying a response's data into view-model state,
 * routing a response to handlers, opening a banner link, and passing a tapped row's value to an
 * adapter listener.
 */
package androidx.compose.foundation.lazy.grid

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.accompany.AccompanyVo
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientDetailVo
import com.cyrorio.pharmacy.bean.home.BannerVo
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.module.adapter.CornerImageView
import com.cyrorio.pharmacy.module.adapter.ViewBindingViewHolder
import com.cyrorio.pharmacy.module.drug.OptionsBottomSheetFragment
import com.cyrorio.pharmacy.module.main.adapter.MedicineSearchResultAdapter
import com.cyrorio.pharmacy.module.main.adapter.PatientHistoryAdapter
import com.cyrorio.pharmacy.module.main.dialog.CheckSheetFragment
import com.cyrorio.pharmacy.module.main.ui.SelectChineseMedicineActivity
import com.cyrorio.pharmacy.module.main.ui.SelectWestMedicineActivity
import com.cyrorio.pharmacy.module.main.vm.AccompanyViewModel
import com.cyrorio.pharmacy.module.main.vm.ImportPrescriptionModel
import com.cyrorio.pharmacy.module.usercenter.ui.ScreenCallback
import com.cyrorio.pharmacy.module.usercenter.vm.CallPharmacistResultHandler
import com.cyrorio.pharmacy.module.usercenter.vm.ChronicManagerModel
import com.cyrorio.pharmacy.module.usercenter.vm.ChronicManagerUpdater
import com.cyrorio.pharmacy.module.usercenter.vm.EmployeeViewModel
import com.cyrorio.pharmacy.module.usercenter.vm.ImLoginCallback
import com.cyrorio.pharmacy.module.usercenter.vm.PrescriptionDetailViewModel
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterFunction
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.web.WebActivity
import unnamed.ComposeFunction2Dispatcher

/**
 * One function object that serves many callbacks. caseIndex picks the branch, target and payload
 * hold the captured values, and what the single argument means depends on the branch.
 * (Kinds 0-12, 20, 21 and 26 were library internals or callbacks of other versions
 * merged into this class; callers use it as a Unit-returning callback, so they are left out.)
 */
class d : (Any?) -> Unit {

    /**
     * Selects the branch in invoke and is never reassigned, so one instance always performs the
     * same action. The values 13 to 19, 22 to 25 and 27 have their own branches; every other
     * value, including 26, falls to the final branch.
     */
    @JvmField
    val caseIndex: Int

    /**
     * First captured value. The type it must have depends on caseIndex, and a mismatch shows up
     * only when invoke casts it, as a ClassCastException.
     */
    @JvmField
    val target: Any?

    @JvmField
    val payload: Any?

    constructor(caseIndex: Int, target: Any?, payload: Any?) {
        this.caseIndex = caseIndex
        this.target = target
        this.payload = payload
    }

    /**
     * The argument is cast per branch just like the captures; several branches cast it but never
     * read it afterwards.
     */
    override fun invoke(itemIndex: Any?) {
        when (caseIndex) {
            13 -> {
                val value = target as String
                val picker = payload as OptionsBottomSheetFragment
                val option = itemIndex as String

                // Both option-sheet branches pass the captured string, the sheet and the chosen
                // string, in that order, to the sheet class's handler.
                OptionsBottomSheetFragment.onOptionSelected(value, picker, option)
            }

            14 -> {
                val value = target as String
                val picker = payload as CheckSheetFragment
                val option = itemIndex as String

                CheckSheetFragment.onOptionSelected(value, picker, option)
            }

            15 -> {
                val host = target as SelectChineseMedicineActivity
                val keyword = payload as String
                val view = itemIndex as TextView

                // The keyword is written into the search field before it is stored and searched.
                // This keeps the field showing the term the results belong to: tapping "X" fills
                // the field with "X", stores "X", then searches for "X".
                val binding = host.binding
                val editText = binding.etSearch
                editText.setText(keyword)

                host.keyword = keyword

                val viewModel = host.viewModel

                viewModel.searchNamesChinese(keyword)

                Unit
            }

            16 -> {
                val activity = target as SelectWestMedicineActivity
                val intPair = payload as Pair<*, *>
                val finalBo = itemIndex as ConsultationWesternMedicineBoAddGroup

                val viewModel = activity.viewModel
                // The item is merged into the view model first, so the list read back below
                // already contains it.
                viewModel.addOrReplaceItem(finalBo)

                val viewModel2 = activity.viewModel
                val prescriptionItems = viewModel2.prescriptionItems.value
                prescriptionItems?.let {
                    val adapter = activity.searchResultAdapter
                    val viewModel3 = activity.viewModel
                    val newItems = viewModel3.prescriptionItems.value
                    // The adapter gets a new ArrayList copied from the view model's list rather
                    // than the same list object.
                    adapter.preOrderGroups = ArrayList(newItems!!)
                }

                // Only the row at the pair's first value is redrawn; a pair whose first value is 3
                // refreshes position 3. The value is read as a Number, so any numeric type
                // converts.
                activity.searchResultAdapter.notifyItemChanged((intPair.first as Number).toInt())

                Unit
            }

            17 -> {
                val host = target as SelectWestMedicineActivity
                val searchKeyword = payload as String
                val view = itemIndex as TextView

                val binding = host.binding
                val editText = binding.etSearch
                editText.setText(searchKeyword)

                DevLog.log("devTest", "\u5f00\u59cb\u641c\u7d22==")

                host.searchKeyword = searchKeyword

                val viewModel = host.viewModel

                viewModel.searchNamesWest(searchKeyword)

                Unit
            }

            18 -> {
                val viewModel = target as AccompanyViewModel
                val accompanyVoApiResponse = payload as ApiResponse<AccompanyVo>
                val accompanyVo = itemIndex as AccompanyVo

                // Branches 18, 19 and 22 ignore the argument's contents and publish the data of
                // the response captured at construction.
                val data = accompanyVoApiResponse.data

                viewModel.appointmentResult.value = data

                Unit
            }

            19 -> {
                val viewModel = target as ImportPrescriptionModel
                val importPrescriptionApiResponse = payload as ApiResponse<ConsultationPatientVo>
                val consultationPatientVo = itemIndex as ConsultationPatientVo

                val data = importPrescriptionApiResponse.data

                viewModel.preDetail.value = data

                Unit
            }

            22 -> {
                val viewModel = target as ChronicManagerModel
                val chronicPatientDetailVoApiResponse = payload as ApiResponse<ChronicPatientDetailVo>
                val chronicPatientDetailVo = itemIndex as ChronicPatientDetailVo

                val data = chronicPatientDetailVoApiResponse.data

                viewModel.imageUploadResult.value = data

                Unit
            }

            23 -> {
                val viewModel = target as EmployeeViewModel
                val onSuccess = payload as ScreenCallback
                val apiResponse = itemIndex as ApiResponse<String>

                // The captured ScreenCallback is wrapped so that the success path of
                // handleResponse can reach it.
                viewModel.handleResponse(
                    apiResponse = apiResponse,
                    onSuccess = CallPharmacistResultHandler(0, onSuccess)::invoke,
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UserCenterFunction(3)
                )

                Unit
            }

            24 -> {
                val viewModel = target as PrescriptionDetailViewModel
                val onSuccess = payload as (Boolean) -> Unit
                val apiResponse = itemIndex as ApiResponse<Unit>

                // The same boolean callback is wrapped into all three handlers, so success,
                // failure and error each report back through it.
                viewModel.handleResponse(
                    apiResponse = apiResponse,
                    onSuccess = ImLoginCallback(0, onSuccess),
                    onFailure = ChronicManagerUpdater(1, onSuccess)::invoke,
                    onError = ImLoginCallback(1, onSuccess)
                )

                Unit
            }

            25 -> {
                val vo = target as BannerVo
                val holder = payload as ViewBindingViewHolder
                val imageView = itemIndex as CornerImageView

                // TextUtils.isEmpty treats null as empty, so a banner with no href does nothing
                // when tapped.
                if (!TextUtils.isEmpty(vo.href)) {
                    // The web screen is started with the context of the row's view.
                    val builder = WebActivity.builder(holder.itemView.context)
                    builder.params.url = vo.href!!
                    builder.start()
                }

                Unit
            }

            27 -> {
                val viewHolder = target as MedicineSearchResultAdapter
                val str = payload as String
                val linearLayout = itemIndex as LinearLayout

                // Hands the captured string to the adapter's preOrderListener; the tapped layout
                // is not otherwise used.
                viewHolder.preOrderListener.invoke(str)
                Unit
            }

            else -> {
                // Reached by every caseIndex without its own branch. It hands the captured patient
                // record to the adapter's listener.
                val viewHolder = target as PatientHistoryAdapter
                val vo = payload as ConsultationPatientVo
                val layout = itemIndex as LinearLayout

                val callback = viewHolder.listener

                callback.invoke(vo)
                Unit
            }
        }
    }
}
