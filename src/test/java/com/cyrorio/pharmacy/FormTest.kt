/*
 * Robolectric tests for PrescriptionApplyActivity, the consultation form, driven against the test
 * backend signed in as pharmacy 101. Every form is opened through `ready`, either from the
 * workbench button or from `PrescriptionApplyActivity.start`. `ready` records each controller in
 * `forms` so tearDown can destroy it before stopping the call engine, the event stream and the
 * backend. Helpers fill the patient, answer the medicine picker with a Gson-encoded cart and
 * submit with the toast log cleared. Results are read from the backend's consultation rows with
 * ids above 90000, the ones `saved` keeps. The video tests then drive the call engine or the
 * stream to end each consultation.
 */
package com.cyrorio.pharmacy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.PharmacyBackend
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.WesternMedicineDiagnosisVo
import com.cyrorio.pharmacy.module.im.ui.ConversationActivity
import com.cyrorio.pharmacy.module.main.WorkBenchesFragment
import com.cyrorio.pharmacy.module.main.dialog.CheckFollowupDialog
import com.cyrorio.pharmacy.module.main.dialog.CheckHintDialog
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.cyrorio.pharmacy.module.main.ui.PrescriptionApplyActivity
import com.cyrorio.pharmacy.module.main.ui.SelectChineseMedicineActivity
import com.cyrorio.pharmacy.module.main.ui.SelectWestMedicineActivity
import com.cyrorio.pharmacy.module.main.ui.VideoChatActivity
import com.cyrorio.pharmacy.module.usercenter.ui.PrescriptionDetailActivity
import com.cyrorio.pharmacy.net.SseManager
import com.cyrorio.pharmacy.net.SseRepository
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.google.gson.Gson
import com.google.gson.JsonObject
import backend.str
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomDrugInfoWrapper
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.CountdownDialogFragment
import java.io.File

/** P1–P5: the prescription consultation application form. */
@RunWith(AppRunner::class)
class FormTest {
    private lateinit var backend: PharmacyBackend
    /**
     * Every controller `ready` built, kept so tearDown can tear the forms down before the backend
     * goes away.
     */
    private val forms = ArrayList<org.robolectric.android.controller.ActivityController<PrescriptionApplyActivity>>()

    @Before
    fun setUp() {
        backend = startBackend()
        // pharmacy 101 requires the phone and offers the last medicines
        signIn(backend, pharmacyId = "101")
        AppSetting.putString("user_pharmacy_name", "康宁大药房(中山路店)")
    }

    @After
    fun tearDown() {
        // the forms stop observing the call engine and the stream (their collectors finish on the main looper),
        // and a call left ringing ends
        forms.forEach { runCatching { it.pause().stop().destroy() } }
        passTime()
        TUICallEngine.createInstance(null).hangup(null)
        SseRepository.active.set(false)
        // Cancels whatever stream the last form opened, so no stream outlives the test.
        SseManager.currentSource?.cancel()
        backend.stop()
    }

    /**
     * A western cart item already carrying the diagnosis 高血压, so forms built with it pass the
     * diagnosis check.
     */
    private val amlodipine = ConsultationWesternMedicineBoAddGroup(
        westernMedicineId = 5101, name = "苯磺酸氨氯地平片", number = "6901234500011", specs = "5mg*28片", packUnit = 2, useMethod = 2,
        dosage = "5", dosageUnit = 17, frequency = 1, frequencyUnit = 1, buyCount = "1", maxBuyCount = 4,
        diagnosisList = listOf(WesternMedicineDiagnosisVo(1, 5101, 11, "高血压"))
    )

    /**
     * Two Chinese herbs with their doses, used as the Chinese picker's result.
     */
    private val herbs = listOf(ConsultationChineseMedicineBoAddGroup(6101, "党参", "15"), ConsultationChineseMedicineBoAddGroup(6103, "茯苓", "12"))

    /** The form as the workbench's inquiry button opens it. */
    private fun openFromWorkbench(): PrescriptionApplyActivity {
        // Opens MainActivity and waits until the workbench shows the shop name, since the inquiry
        // button is used only after that.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val w = home.supportFragmentManager.findFragmentByTag("WorkBenchesFragment") as WorkBenchesFragment
        waitUntil { w.vb.tvShopName.text.isNotEmpty() }
        passTime()
        w.vb.tvAdmission.performClick()
        // The form is started asynchronously after the tap, so the test waits for the launch
        // before taking it.
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        return ready(shadowOf(home).nextStartedActivity)
    }

    /** The form as PrescriptionApplyActivity.start builds it (from a pre-consultation when [id] is given). */
    private fun open(id: Long? = null): PrescriptionApplyActivity {
        PrescriptionApplyActivity.start(ApplicationProvider.getApplicationContext(), id)
        // The start call uses the application context, so the launch is recorded on the
        // application's shadow, not on an activity.
        return ready(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity)
    }

    private fun ready(intent: Intent): PrescriptionApplyActivity {
        val controller = Robolectric.buildActivity(PrescriptionApplyActivity::class.java, intent).setup()
        forms += controller
        val form = controller.get()
        // The form counts as ready once startTime is set and the pharmacy configuration has
        // arrived; validation depends on that configuration.
        waitUntil { form.startTime > 0 && form.viewModel.pharmacyConfigEvent.value != null }
        passTime()
        return form
    }

    private fun fillPatient(form: PrescriptionApplyActivity, name: String = "张三", phone: String = "13912345678", age: String = "30") {
        val p = form.binding.includePatientInfo
        p.editName.setText(name)
        p.editPhone.setText(phone)
        p.editAge.setText(age)
        // Typing a name can open the patient-history popup, which is closed here so it does not
        // cover later taps.
        form.popupWindow?.dismiss()
        passTime()
    }

    /** Taps "add medicine"; the picker (western or Chinese by the form's choice) returns [cart]. */
    private fun pick(form: PrescriptionApplyActivity, cart: List<Any>, picker: Class<*>, request: Int) {
        form.binding.includeMedicationInfo.tvAddMedicineNo.performClick()
        val started = shadowOf(form).nextStartedActivityForResult
        assertEquals(picker.name, started.intent.component!!.className)
        assertEquals(request, started.requestCode)
        // Delivers the picker's answer as if it had returned, with the cart as JSON under
        // final_prescription_list.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("final_prescription_list", Gson().toJson(cart)))
        // Clears the picker launch so later peeks see only what the form starts next.
        shadowOf(form).clearNextStartedActivities()
        passTime()
    }

    private fun submit(form: PrescriptionApplyActivity) {
        passTime()
        // Clearing toasts first means `toast()` reports only this submission's message.
        ShadowToast.reset()
        form.binding.tvApply.performClick()
        passTime(300)
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Only rows with ids above 90000 are kept; the tests treat these as the consultations the form
     * created.
     */
    private fun saved(): List<JsonObject> = backend.rows("consultations").filter { it["id"].asLong > 90000 }

    private fun click(text: String) {
        viewWithText(text).performClick()
        passTime()
    }

    /** Waits for a view showing [text] (in any window) and taps it. */
    private fun tapWhenShown(text: String) {
        // `viewWithText` throws while no view shows the text, so runCatching turns that into the
        // waitUntil condition.
        waitUntil { runCatching { viewWithText(text) }.isSuccess }
        click(text)
    }

    /** The "+添加" tag at the end of [flex]: it opens the diagnosis or syndrome search, where [keyword] finds [name]. */
    private fun addTag(form: PrescriptionApplyActivity, flex: ViewGroup, keyword: String, name: String) {
        // The add tag is always the flex layout's last child, after the tags already chosen.
        flex.getChildAt(flex.childCount - 1).findViewById<View>(R.id.tvCheckTag).performClick()
        passTime()
        // The search sheet is found by its fragment tag; `!!` fails the test if the tag did not
        // open it.
        val sheet = form.supportFragmentManager.findFragmentByTag("CheckSelector")!!
        sheet.requireView().findViewById<EditText>(R.id.etSearch).setText(keyword)
        tapWhenShown(name)
    }

    /** Submits a video consultation no doctor takes; the form shows the countdown sheet while it follows the consultation's stream. */
    private fun submitAndWait(form: PrescriptionApplyActivity): CountdownDialogFragment {
        submit(form)
        waitUntil { form.supportFragmentManager.findFragmentByTag("CountdownDialog") != null }
        return form.supportFragmentManager.findFragmentByTag("CountdownDialog") as CountdownDialogFragment
    }

    /** A western image consultation for 张三, valid as filled. */
    private fun validWestern(form: PrescriptionApplyActivity) {
        fillPatient(form)
        pick(form, listOf(amlodipine), SelectWestMedicineActivity::class.java, 1001)
    }

    @Test
    fun aFilledFormGoesOutAsAnImageConsultationAndOpensItsChat() {
        val form = openFromWorkbench()
        val p = form.binding.includePatientInfo
        fillPatient(form, name = "林芳", age = "28")
        // the ID card keyboard takes digits and X only
        p.editIdCard.setText("33010219980101122x")
        assertEquals("33010219980101122X", p.editIdCard.text.toString())
        // typed text is drawn in the field's filled colour
        listOf(p.editName, p.editPhone, p.editAge, p.editIdCard).forEach { assertEquals(0xFF2D2D2D.toInt(), it.currentTextColor) }
        p.radioBtnWoMen.isChecked = true
        // Choosing a woman reveals the pregnancy question.
        assertEquals(View.VISIBLE, form.binding.includeHistoryOthers.layoutPregnancyContainer.visibility)
        pick(form, listOf(amlodipine), SelectWestMedicineActivity::class.java, 1001)
        // Tapping the 咽痛 symptom tag adds it to the disease description list checked below.
        viewWithText("咽痛").performClick()
        form.binding.includeHistoryOthers.radioContactPharmacist.check(R.id.radioContactPharmacistYes)
        // a case image picked from the gallery is uploaded and shown
        form.binding.includeHistoryOthers.tvAdd.performClick()
        passTime()
        click("从相册选择")
        val gallery = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, gallery.intent.action)
        val image = File(form.cacheDir, "case.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Returns a real 8×8 PNG from the cache directory as the gallery's pick, which the form
        // then uploads.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        shadowOf(form).clearNextStartedActivities()
        // The upload completes asynchronously; the image list grows once it does.
        waitUntil { form.imageList.size == 1 }
        assertTrue(form.validateForm(false))

        submit(form)
        waitUntil { shadowOf(form).peekNextStartedActivity() != null }
        // `single` also checks that exactly one consultation was created.
        val row = saved().single()
        val patient = row.getAsJsonObject("patient")
        assertEquals("林芳", patient["name"].asString)
        assertEquals(0, patient["gender"].asInt)
        assertEquals("33010219980101122X", patient["idcard"].asString)
        assertEquals(listOf("高血压"), patient["diseaseDiagnosisList"].asJsonArray.map { it.asString })
        assertEquals(listOf("咽痛"), patient["diseaseDescList"].asJsonArray.map { it.asString })
        // The case list must equal the backend's file keys, so the one uploaded image is exactly
        // what was sent.
        assertEquals(backend.staff.files.keys.toList(), patient["diseaseCaseList"].asJsonArray.map { it.asString })
        assertEquals(1, row["kind"].asInt)
        assertEquals(1, row["linkPharmacistFlag"].asInt)
        assertEquals("苯磺酸氨氯地平片", row["westernMedicineList"].asJsonArray[0].asJsonObject["name"].asString)
        // the image consultation opens its chat with the drug requirement, and the form closes
        val chat = shadowOf(form).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, chat.component!!.className)
        assertEquals(row["id"].asString, chat.getStringExtra("chatId"))
        val drug = chat.getSerializableExtra("drugInfo") as CustomDrugInfoWrapper.DrugRequirementBean
        assertEquals("林芳", drug.name)
        assertEquals("女", drug.gender)
        // The requirement line joins name, specs and buy count 1 with the unit 盒.
        assertEquals("苯磺酸氨氯地平片 5mg*28片 1 盒", drug.rxapplication)
        assertEquals("高血压", drug.clinicaldesc)
        assertTrue(form.isFinishing)
        // one image consultation of the pharmacy's packages is used up
        assertEquals(48, backend.table("packages")[0].asJsonObject["imageUseQuantity"].asInt)
    }

    @Test
    fun aChineseVideoConsultationWaitsForADoctorAndTheAiDoctorTakesIt() {
        val form = open()
        fillPatient(form)
        val chinese = form.binding.includeMedicationInfo.chineseMedicineLayout
        form.binding.includeMedicationInfo.radioBtnChinese.isChecked = true
        // Checking the Chinese radio makes the add button open the Chinese picker with request
        // code 1002.
        pick(form, herbs, SelectChineseMedicineActivity::class.java, 1002)
        assertEquals(listOf("党参", "茯苓"), form.chineseCart.map { it.name })
        chinese.totalDosesEdit.setText("7")
        chinese.usageLayout.performClick()
        tapWhenShown("饭后服")
        chinese.processingLayout.performClick()
        tapWhenShown("水煎服")
        assertEquals("饭后服", chinese.usageText.text.toString())
        addTag(form, chinese.chineseCheck.flexboxLayout, "胃", "胃脘痛")
        // five diagnoses leave the syndromes their own five
        for (name in listOf("头痛", "眩晕")) backend.table("diagnoses").add(Gson().toJsonTree(mapOf("kind" to "2", "name" to name)))
        // Each pair is a search keyword and the diagnosis it should surface.
        for ((keyword, name) in listOf("感" to "感冒", "痞" to "胃痞病", "头" to "头痛", "眩" to "眩晕")) addTag(form, chinese.chineseCheck.flexboxLayout, keyword, name)
        addTag(form, chinese.chineseZHCheck.flexboxLayout, "脾", "脾胃虚寒证")
        // Choosing video changes the submission from image to video, which the saved kind 2 below
        // reflects.
        form.binding.includeFooterOptions.clVideo.performClick()
        passTime()
        assertTrue(form.validateForm(false))

        // no doctor online treats Chinese medicines by video but the AI doctor: it takes the consultation
        submit(form)
        waitUntil { shadowOf(form).peekNextStartedActivity() != null }
        val row = saved().single()
        assertEquals(2, row["kind"].asInt)
        assertEquals(2, row["medicationType"].asInt)
        val usage = row.getAsJsonObject("chineseMedicineUsage")
        // 饭后服 and 水煎服 are saved as codes 3 and 1, next to the seven total doses.
        assertEquals(listOf(7, 3, 1), listOf(usage["totalDosage"].asInt, usage["useMethod"].asInt, usage["processingMethod"].asInt))
        assertEquals("胃脘痛", row.getAsJsonObject("patient")["diseaseDiagnosisList"].asJsonArray[0].asString)
        assertEquals("脾胃虚寒证", row.getAsJsonObject("patient")["diseaseSymptomList"].asJsonArray[0].asString)
        val ai = shadowOf(form).nextStartedActivity
        assertEquals(VideoChatActivity::class.java.name, ai.component!!.className)
        assertEquals(row["id"].asString, ai.getStringExtra("id"))
        // The AI doctor's video URL points into the backend.
        assertEquals(backend.url("ai/video/tcm-1.mp4"), ai.getStringExtra("url"))
        // the sheet goes, and the form closes when its clearTop call answers
        waitUntil { form.isFinishing && form.supportFragmentManager.findFragmentByTag("CountdownDialog") == null }
    }

    /** A western video consultation, submitted; the doctor who takes it is being called. */
    private fun calling(): PrescriptionApplyActivity {
        val form = open()
        validWestern(form)
        form.binding.includeFooterOptions.clVideo.performClick()
        passTime()
        submit(form)
        // The form has reached the doctor once the call manager reports a single call in progress.
        waitUntil { CallManager.instance.callState.scene == TUICallDefine.Scene.SINGLE_CALL }
        return form
    }

    @Test
    fun aVideoConsultationCallsTheDoctorWhoTakesItAndThenShowsThePrescription() {
        // Waits for the countdown sheet to close.
        val form = calling()
        // 陈医生 is online for western medicines by video: the form calls him through the call kit, and the sheet goes
        waitUntil { form.supportFragmentManager.findFragmentByTag("CountdownDialog") == null }
        val row = saved().single()
        assertEquals("doctor_3001", row["doctorImAccount"].asString)
        // The engine is the shared instance, so the remote callbacks below reach the form's
        // observers.
        val engine = TUICallEngine.createInstance(form)
        engine.onRemoteAccept("doctor_3001")
        passTime()
        // the doctor's side ends the call: the pharmacist waits for the prescription, then sees it
        engine.onRemoteOffline("doctor_3001")
        // Just over two seconds pass before the form opens the prescription detail.
        passTime(2100)
        val detail = shadowOf(form).nextStartedActivity
        assertEquals(PrescriptionDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(row["id"].asString, detail.getStringExtra("id"))
        assertEquals("chat", detail.getStringExtra("from"))
        assertTrue(form.isFinishing)
        assertEquals(1, row["status"].asInt)
    }

    @Test
    fun aCallTheDoctorRejectsIsBusyForOrDoesNotAnswerCancelsTheConsultation() {
        // enough video consultations left for the three
        backend.table("packages")[1].asJsonObject.addProperty("videoUseQuantity", 0)
        // Each pass creates its own consultation and ends the call one way, then checks that the
        // consultation was cancelled.
        for (end in listOf("reject", "busy", "no answer")) {
            val form = calling()
            val engine = TUICallEngine.createInstance(form)
            when (end) {
                "reject" -> engine.onRemoteReject("doctor_3001")
                "busy" -> engine.onRemoteLineBusy("doctor_3001")
                else -> passTime(31_000)
            }
            waitUntil { form.isFinishing }
            // `last` is the consultation this pass created, since each pass adds one.
            assertEquals(2, saved().last()["status"].asInt)
            // as Android would, the finished form goes away before the next one
            forms.removeAt(forms.size - 1).pause().stop().destroy()
            passTime()
        }
    }

    @Test
    fun withNoDoctorTheSheetOffersToApplyAgain() {
        // With every doctor offline, nobody takes the consultation.
        backend.table("doctors").forEach { it.asJsonObject.addProperty("online", false) }
        // Shortens the backend's wait so the no-doctor status arrives within the test.
        backend.store.addProperty("consultationWaitSeconds", 2)
        val form = open()
        validWestern(form)
        form.binding.includeFooterOptions.clVideo.performClick()
        passTime()
        val sheet = submitAndWait(form)
        // the stream tells that no doctor took it within its 2 seconds
        waitUntil { saved().single()["status"].asInt == 6 }
        waitUntil { sheet.requireView().findViewById<View>(R.id.llNoDoctor).visibility == View.VISIBLE }
        // Applying again closes only the sheet and leaves the form open for another try.
        click("重新申请")
        assertNull(form.supportFragmentManager.findFragmentByTag("CountdownDialog"))
        assertFalse(form.isFinishing)
    }

    @Test
    fun closingTheWaitingSheetCancelsTheConsultationAndClosesTheForm() {
        backend.table("doctors").forEach { it.asJsonObject.addProperty("online", false) }
        val form = open()
        validWestern(form)
        form.binding.includeFooterOptions.clVideo.performClick()
        passTime()
        val sheet = submitAndWait(form)
        passTime()
        sheet.requireView().findViewById<View>(R.id.ivCloseDialog).performClick()
        waitUntil { form.isFinishing }
        assertEquals(2, saved().single()["status"].asInt)
        // Closing the sheet must also send the cancel request, not just close locally.
        assertTrue(backend.requests.contains("POST /app/consultation/cancel"))
    }

    @Test
    fun theFormRefusesWhatItChecks() {
        val form = open()
        val p = form.binding.includePatientInfo
        // Submits and compares the latest toast, so each step proves the form stopped at that
        // check.
        fun refuses(message: String) {
            submit(form)
            assertEquals(message, toast())
        }
        // The form reports its first failing check, so the fields are filled in the order the
        // checks run.
        refuses("请填写姓名")
        p.editName.setText("小明")
        form.popupWindow?.dismiss()
        refuses("请填写正确的手机号")
        p.editPhone.setText("13912345678")
        refuses("请输入年龄")
        // a minor consulted for by someone else needs that person's name and a valid ID card
        p.editAge.setText("16")
        // A 16-year-old consulted for by someone else needs that person's details.
        p.radioGroupGx.check(R.id.radioBtnPrincipal)
        refuses("请输入代咨询人姓名")
        p.editPrincipalName.setText("王丽")
        refuses("请输入代咨询人身份证")
        // Too short to be an ID card number.
        p.editPrincipalIdCard.setText("3301")
        refuses("请填写正确的身份证号")
        p.editPrincipalIdCard.setText("330102198001011228")
        // The patient's own ID card is checked too when filled; clearing it lets validation move
        // on.
        p.editIdCard.setText("1234")
        refuses("请填写正确的身份证号")
        p.editIdCard.setText("")
        refuses("请添加药品")
        // The same medicine without a diagnosis, so the diagnosis check fails next.
        pick(form, listOf(amlodipine.copy(diagnosisList = emptyList())), SelectWestMedicineActivity::class.java, 1001)
        refuses("请添加诊断")
        // the cart row's own diagnosis, found in the diagnosis search
        val row = form.binding.includeMedicationInfo.westernMedicineLayout.rvWesternPrescriptionList.getChildAt(0)
        // The tag is added in the cart row's own flex layout, which stores it on that cart item.
        addTag(form, row.findViewById(R.id.flexboxLayout), "高血", "原发性高血压")
        assertEquals("原发性高血压", form.cartItems.single().diagnosisContents)
        // Allergy set to yes with nothing chosen is refused.
        form.binding.includeHistoryOthers.radioGroupAllergy.check(R.id.radioBtnAllergyYes)
        refuses("请选择过敏史")
        form.binding.includeHistoryOthers.radioGroupAllergy.check(R.id.radioBtnAllergyNo)
        // This tap unchecks the agreement, which then blocks submission; the second tap checks it
        // again.
        form.binding.includeFooterOptions.llAgreementContainer.performClick()
        refuses("请阅读并确认《问诊知情同意书》")
        passTime()
        form.binding.includeFooterOptions.llAgreementContainer.performClick()
        assertTrue(form.validateForm(false))

        // a first visit, or a patient with allergies, is not consulted online
        form.binding.includeHistoryOthers.radioGroupFollowupVisit.check(R.id.radioBtnFollowupVisitNo)
        submit(form)
        assertTrue(form.supportFragmentManager.fragments.any { it is CheckFollowupDialog })
        form.binding.includeHistoryOthers.radioGroupFollowupVisit.check(R.id.radioBtnFollowupVisitYes)
        // An abnormal reaction answered yes shows CheckHintDialog instead.
        form.binding.includeHistoryOthers.radioGroupAbnormal.check(R.id.radioBtnAbnormalYes)
        submit(form)
        assertTrue(form.supportFragmentManager.fragments.any { it is CheckHintDialog })

        // Chinese medicines need their usage and processing
        form.binding.includeMedicationInfo.radioBtnChinese.isChecked = true
        pick(form, herbs, SelectChineseMedicineActivity::class.java, 1002)
        val times = form.binding.includeMedicationInfo.chineseMedicineLayout.timesPerDoseEdit
        val timesGiven = times.text.toString()
        // Zero times per dose is refused; the earlier value is restored afterwards.
        times.setText("0")
        refuses("请填写中药疗程")
        times.setText(timesGiven)
        refuses("请选择中药用法")
        form.binding.includeMedicationInfo.chineseMedicineLayout.usageLayout.performClick()
        tapWhenShown("温服")
        refuses("请选择中药加工方式")
        passTime(2000)
        // None of the refused or interrupted submissions ever reached the save endpoint.
        assertTrue(backend.requests.none { it.contains("v4/save") })
    }

    @Test
    fun westernMedicinesBoughtAgainWithin30DaysNeedTheSituationExplained() {
        val first = open()
        validWestern(first)
        // The first consultation for the same medicine and patient is saved normally.
        submit(first)
        waitUntil { first.isFinishing }

        val form = open()
        validWestern(form)
        submit(form)
        // The repeat purchase within 30 days is confirmed first, then explained in the input
        // sheet.
        tapWhenShown("确定")
        passTime()
        val input = form.supportFragmentManager.findFragmentByTag("SimpleInputBottomDialog")!!.requireView()
        input.findViewById<EditText>(R.id.et_input).setText("上次的药已用完")
        input.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { form.isFinishing }
        // The first row carries no situation; the second carries the text typed in the sheet.
        assertEquals(listOf(null, "上次的药已用完"), saved().map { it["situationDesc"].str() })
        assertEquals(ConversationActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPreConsultationFillsTheForm() {
        backend.table("preConsultations")[0].asJsonObject.apply {
            // Gender 2 fills the form as a woman, as the radio check below shows.
            addProperty("patientGender", 2)
            addProperty("patientAge", 34)
            addProperty("patientMobile", "13900000011")
            add("westernMedicineList", Gson().toJsonTree(listOf(mapOf("westernMedicineId" to 5101, "name" to "苯磺酸氨氯地平片", "specs" to "5mg*28片", "buyCount" to "2"))))
        }
        // Opening with id 1 makes the form load that pre-consultation and fill itself from it.
        val form = open(1)
        // The cart is filled asynchronously, after the pre-consultation request answers.
        waitUntil { form.cartItems.isNotEmpty() }
        val p = form.binding.includePatientInfo
        assertEquals(listOf("王芳", "13900000011", "34"), listOf(p.editName, p.editPhone, p.editAge).map { it.text.toString() })
        assertTrue(p.radioBtnWoMen.isChecked)
        assertEquals("2", form.cartItems.single().buyCount)
        form.validateForm(false)
        // The request's preConsultationId is set when validateForm builds the request, which is
        // why it is called first.
        assertEquals(1L, form.consultationRequest?.preConsultationId)
    }

    @Test
    fun aPastPatientFromTheNameHistoryFillsThePatientAndOffersTheLastMedicines() {
        val form = open()
        form.binding.includePatientInfo.editName.setText("刘")
        // Typing part of a name opens the history popup listing matching past patients.
        waitUntil { form.popupWindow?.isShowing == true }
        val list = form.popupWindow!!.contentView.findViewById<RecyclerView>(R.id.rv_patient_history)
        passTime()
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_patient_detail).text.toString() }
        // Each row shows name, gender, age and phone.
        assertEquals(listOf("刘洋 | 男 | 45岁 | 13900000021", "刘敏 | 女 | 32岁 | 13900000022"), rows)
        list.getChildAt(0).performClick()
        // Choosing a patient asks whether to bring in their last medicines; the test waits for the
        // question, then confirms.
        tapWhenShown("是否将上次问诊的用药信息带入？")
        viewWithText("确定").performClick()
        passTime()
        val p = form.binding.includePatientInfo
        assertEquals(listOf("刘洋", "13900000021", "45"), listOf(p.editName, p.editPhone, p.editAge).map { it.text.toString() })
        // The last consultation's medicine comes back together with its diagnosis.
        assertEquals("苯磺酸氨氯地平片", form.cartItems.single().name)
        assertEquals("高血压", form.cartItems.single().diagnosisContents)
        assertEquals("已带入上次的用药信息", toast())
    }
}
