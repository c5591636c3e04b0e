/*
 * Reacts to server-sent AI request results while the prescription apply screen is started. Only
 * Data messages of type 0, 1 or 2 act. Each of these resets the shared SSE state in SseRepository
 * and SseManager. Then type 1 opens the AI consultation, type 2 opens the video consultation, and
 * type 0 marks the countdown dialog as having no doctor. Other types, errors and connection
 * messages are ignored.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.util.Log
import com.cyrorio.pharmacy.imconfig.ensureCallEngineReady
import com.cyrorio.pharmacy.net.SseManager
import com.cyrorio.pharmacy.net.SseMessage
import com.cyrorio.pharmacy.net.SseRepository
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import kotlinx.coroutines.flow.FlowCollector
import unnamed.CountdownDialogFragment

class PrescriptionApplySseHandler(val activity: PrescriptionApplyActivity): FlowCollector<SseMessage> {

    override suspend fun emit(value: SseMessage) {
        when (val msg = value) {
            is SseMessage.Data -> {
                val aiRequestBean = msg.bean
                // Each of the three handled types ends the connection, so the active flag,
                // connectionId and current source are all reset before any navigation; any other
                // type leaves the connection open.
                if (aiRequestBean.type == 1 || aiRequestBean.type == 2 || aiRequestBean.type == 0) {
                    // 收到结果后断开SSE连接
                    Log.d("SseRepository", "stopConnection")
                    SseRepository.active.set(false)
                    SseRepository.connectionId = null
                    SseManager.currentSource?.cancel()
                    SseManager.currentSource = null
                }

                if (aiRequestBean.type == 1) {
                    activity.dismissCountdownDialog()
                    PrescriptionApplyActivity.startAiConsultation(
                        activity,
                        aiRequestBean.getMsgStr(),
                        aiRequestBean.consultationId
                    )
                } else if (aiRequestBean.type == 2) {
                    activity.dismissCountdownDialog()
                    val groupId = aiRequestBean.consultationId
                    // The consultation id is stored on the view model before the call engine is
                    // prepared, so it is set even if the login step fails.
                    activity.mainViewModel.consultationId = groupId
                    activity.ensureCallEngineReady(
                        { onLoggedIn -> ActivityCallback(activity, 5)({ _: Any? -> onLoggedIn() }) },
                        { PrescriptionApplyActivity.startVideoConsultation(activity, aiRequestBean.doctorImAccount) },
                        { msg -> ToastUtils.show(msg, false) }
                    )
                } else if (aiRequestBean.type == 0) {
                    val countdownDialog = activity.supportFragmentManager.findFragmentByTag(
                        "CountdownDialog"
                    )
                    // The dialog may be absent or detached if it was dismissed or never shown;
                    // only an added CountdownDialogFragment is updated.
                    if (countdownDialog is CountdownDialogFragment &&
                        countdownDialog.isAdded
                    ) {
                        countdownDialog.setNoDoctor()
                    }
                }
            }
            is SseMessage.Error,
            is SseMessage.ConnectionClosed,
            SseMessage.ConnectionOpened -> {

            }
        }
    }

}
