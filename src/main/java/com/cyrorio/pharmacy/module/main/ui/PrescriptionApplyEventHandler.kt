/*
 * Turns MainViewModel events into UI work on the prescription apply activity. Start events open
 * the AI, image or video consultation. For an image consultation, patient and medicine data from
 * consultationRequest are packed into a drug-info bean for the conversation screen. Failures show
 * either a continue-purchase dialog or a toast, and a countdown event shows the dialog that the
 * SSE handler later finds by its tag.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.content.Intent
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomDrugInfoWrapper
import com.cyrorio.pharmacy.imconfig.ensureCallEngineReady
import com.cyrorio.pharmacy.module.drug.DependencyFactory
import com.cyrorio.pharmacy.module.im.ui.ConversationActivity
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.widget.switchbutton.CommonDialog
import kotlinx.coroutines.flow.FlowCollector
import unnamed.CountdownDialogFragment

class PrescriptionApplyEventHandler(val activity: PrescriptionApplyActivity): FlowCollector<MainViewModel.MainEvent> {

    override suspend fun emit(event: MainViewModel.MainEvent) {
        // FinishSelf and ReceivePackageMessage are matched here but do nothing.
        when (event) {
            is MainViewModel.MainEvent.FinishSelf -> {
            }
            is MainViewModel.MainEvent.StartAIConsultation -> {
                PrescriptionApplyActivity.startAiConsultation(activity, event.url, event.consultationId)
            }

            is MainViewModel.MainEvent.StartImageConsultation -> {
                val groupId = event.groupId

                // Every field has a fallback when consultationRequest or patient is null: the name
                // becomes empty and the age becomes 0.
                val drugInfo = CustomDrugInfoWrapper.DrugRequirementBean()
                drugInfo.name = activity.mainViewModel.consultationRequest?.patient?.name ?: ""
                drugInfo.age = activity.mainViewModel.consultationRequest?.patient?.age ?: 0
                // Gender code 1 gives the male label; any other value, including a missing
                // patient, gives the female label.
                drugInfo.gender =
                    if (activity.mainViewModel.consultationRequest?.patient?.gender == 1) "男" else "女"

                // medicationType 1 lists western medicines and 2 lists Chinese medicines; any
                // other or null type gives an empty string.
                drugInfo.rxapplication = when (activity.mainViewModel.consultationRequest?.medicationType) {
                    1 -> {
                        val list1 = activity.mainViewModel.consultationRequest?.westernMedicineList
                        if (activity.mainViewModel.consultationRequest?.westernMedicineList?.isNotEmpty() == true) {
                            var sbf = StringBuilder()
                            for (bean in list1!!) {
                                // Items are appended with no separator, so a drug named A with
                                // specs 5mg, count 2 and unit box gives "A 5mg 2 box", followed
                                // directly by the next drug's text.
                                sbf.append(bean.name + " " + bean.specs + " " + bean.buyCount + " " + bean.getPackageUnit())
                            }
                            sbf.toString()
                        } else ""
                    }

                    2 -> {
                        val list2 = activity.mainViewModel.consultationRequest?.chineseMedicineList
                        if (activity.mainViewModel.consultationRequest?.chineseMedicineList?.isNotEmpty() == true) {
                            var sbf = StringBuilder()
                            for (bean in list2?:return) {
                                // Each Chinese medicine becomes its name, " x ", its count and
                                // "g"; for example, H with buyCount 10 gives "H x 10g", again with
                                // no separator.
                                sbf.append(bean.name + " x " + bean.buyCount + "g")
                            }
                            sbf.toString()
                        } else ""
                    }
                    else -> ""
                }

                // Diagnoses are joined with commas; an empty or missing list gives an empty
                // string.
                drugInfo.clinicaldesc =
                    if (activity.mainViewModel.consultationRequest?.patient?.diseaseDiagnosisList?.isNotEmpty() == true) activity.mainViewModel.consultationRequest?.patient?.diseaseDiagnosisList?.joinToString(
                        ","
                    ) else ""
                val intent = Intent(activity, ConversationActivity::class.java)
                // A null groupId is sent as an empty chatId; kind is put as a Long, so it must be
                // read back as a Long.
                intent.putExtra("chatId", groupId.orEmpty())
                intent.putExtra("kind", 1L)
                intent.putExtra("drugInfo", drugInfo)
                activity.startActivity(intent)
                activity.finish()
            }

            is MainViewModel.MainEvent.StartVideoConsultation -> {
                activity.dismissCountdownDialog()
                // Login goes through ActivityCallback(activity, 5) and calls onLoggedIn when that
                // callback fires; on success the video consultation starts with the event's
                // doctorId, and any error message is toasted.
                activity.ensureCallEngineReady(
                    { onLoggedIn -> ActivityCallback(activity, 5)({ _: Any? -> onLoggedIn() }) },
                    { PrescriptionApplyActivity.startVideoConsultation(activity, event.doctorId) },
                    { msg -> ToastUtils.show(msg, false) }
                )
            }

            is MainViewModel.MainEvent.StartConsultationFailed -> {
                val msg = event.msg
                when (event.code) {
                    // Code 20022 leaves the countdown dialog open and asks whether to keep buying
                    // because medicine from last time remains; the button result goes to
                    // PrescriptionApplyCallback(activity, 7).
                    20022 -> {
                        // 继续购买还是取消
                        val callback = PrescriptionApplyCallback(activity, 7)
                        val commonDialog = CommonDialog()
                        commonDialog.title = "提示"
                        commonDialog.content = "您上次药品仍有剩余，是否继续购买？"
                        commonDialog.btnConfirmContent = "确定"
                        commonDialog.btnCancelContent = "取消"
                        commonDialog.btnClick = { callback(it) }
                        commonDialog.showAllowingStateLossSafely(activity)
                    }

                    else -> {
                        activity.dismissCountdownDialog()
                        // A null or empty message shows no toast, but the countdown dialog is
                        // still dismissed.
                        if (msg != null && msg.isNotEmpty()) {
                            ToastUtils.show(msg, false)
                        }
                    }
                }

            }

            is MainViewModel.MainEvent.ReceivePackageMessage -> {

            }

            is MainViewModel.MainEvent.StartCountDownDialog -> {
                // The SSE handler finds this dialog by the tag "CountdownDialog" and calls
                // setNoDoctor on it; DependencyFactory(4) supplies the reapply click.
                val countdownDialog = CountdownDialogFragment()
                countdownDialog.expirationTime = event.experiedTime
                countdownDialog.onReApplyClick = DependencyFactory(4)
                countdownDialog.show(activity.supportFragmentManager, "CountdownDialog")
            }
        }
    }

}
