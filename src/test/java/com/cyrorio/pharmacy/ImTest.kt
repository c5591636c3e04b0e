/*
 * Checks the IM chat built on the Tencent chat UI kit: start-up configuration, IM login, the
 * picture-and-text consultation chat opened from the apply form, its custom message cards, the
 * rating sheet and the input-area actions. Each test signs in to a fresh backend and logs IM in as
 * user 20001. chatFromTheForm makes the apply form emit a start event and builds a
 * ConversationActivity from the intent the form starts. Doctor messages are injected through the
 * message manager's deliverMessage. The messages helper lays the list out so each row can be read
 * as texts. Assertions read views, toasts, started intents and backend rows.
 */
package com.cyrorio.pharmacy

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import backend.PharmacyBackend
import com.cyrorio.pharmacy.bean.home.ConsultationPatientBoAddGroup
import com.cyrorio.pharmacy.bean.home.ConsultationRequest
import com.cyrorio.pharmacy.imconfig.UserInfo
import com.cyrorio.pharmacy.imconfig.loginIm
import com.cyrorio.pharmacy.module.im.ui.ConversationActivity
import com.cyrorio.pharmacy.module.main.dialog.AllergyHistoryInputDialog
import com.cyrorio.pharmacy.module.main.ui.PrescriptionApplyActivity
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.prescribe.ui.PrescribeActivity
import com.cyrorio.pharmacy.module.usercenter.ui.PrescriptionDetailActivity
import com.google.android.flexbox.FlexWrap
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuikit.tuichat.R as ChatR
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatFragment
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView
import com.tencent.qcloud.tuikit.tuichat.util.RatingDialogFragment
import kotlinx.coroutines.launch
import org.json.JSONObject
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

/** I1–I6: IM set-up and login, the picture-and-text chat, its message cards, rating, the chat actions. */
@RunWith(AppRunner::class)
class ImTest {
    /**
     * Created in setUp and stopped in tearDown. It issues the IM signatures and holds the
     * consultation rows that the rating test reads.
     */
    private lateinit var backend: PharmacyBackend

    @Before
    fun setUp() {
        backend = startBackend()
        signIn(backend)
        // IM is logged in with a signature issued by the backend before each test, so chats can
        // receive delivered messages. imLoginKeepsTheUser logs out first to test login itself.
        TUILogin.login(androidx.test.core.app.ApplicationProvider.getApplicationContext(), 0, "20001", backend.accounts.userSig("20001"), null)
    }

    @After
    fun tearDown() = backend.stop()

    /** The form's image consultation result for [consultationId]: the chat the form opens, with its drug card. */
    private fun chatFromTheForm(consultationId: Long): ConversationActivity {
        val form = Robolectric.buildActivity(PrescriptionApplyActivity::class.java).setup().get()
        // The request is set before the event is emitted, so the chat opened by the form has this
        // patient and this one herb to show in its first card.
        form.mainViewModel.consultationRequest = ConsultationRequest(
            medicationType = 2,
            patient = ConsultationPatientBoAddGroup(name = "王芳", age = 36, gender = 0, diseaseDiagnosisList = listOf("胃脘痛", "脾胃虚寒证")),
            chineseMedicineList = listOf(chineseHerb("党参", "10"))
        )
        // Emitting StartImageConsultation on the view model's event flow must make the form start
        // the chat and finish itself, as the next lines check.
        form.lifecycleScope.launch { form.mainViewModel.events.emit(MainViewModel.MainEvent.StartImageConsultation(consultationId.toString())) }
        waitUntil { shadowOf(form).peekNextStartedActivity() != null }
        val intent = shadowOf(form).nextStartedActivity
        assertTrue(form.isFinishing)
        // The intent the form started is reused to build the chat, and passTime lets the chat's
        // start-up work run before the chat is returned.
        return Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get().also { passTime() }
    }

    /**
     * Built from JSON through Gson, with the grams passed as buyCount.
     */
    private fun chineseHerb(name: String, grams: String) =
        com.google.gson.Gson().fromJson("""{"name":"$name","buyCount":"$grams"}""", com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup::class.java)

    private fun chatPage(chat: ConversationActivity) = chat.supportFragmentManager.findFragmentById(R.id.container) as TUIBaseChatFragment

    private fun chatView(chat: ConversationActivity) = chatPage(chat).view as ChatView

    /** The texts of the messages on the chat page, oldest first. */
    private fun messages(chat: ConversationActivity): List<List<String>> {
        // The list is measured and laid out 1080 px wide and up to 100,000 px tall, so message
        // rows can be created as children. Each child index then maps to one message, oldest
        // first.
        val list = chatView(chat).messageRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 100_000)
        return (0 until list.childCount).map { screenTexts(listOf(list.getChildAt(it))) }
    }

    /** The doctor's device posts [payload] (a custom message) into group [group]. */
    private fun doctorPosts(group: String, payload: String) {
        val manager = V2TIMManager.getMessageManager()
        // The message is delivered as sent by doctor_3001 into the group. The 100 ms that then
        // pass let the chat show it.
        manager.deliverMessage(manager.createCustomMessage(payload.toByteArray()), "doctor_3001", null, group)
        passTime(100)
    }

    private fun action(chat: ConversationActivity, label: String) {
        passTime()
        val actions = chatView(chat).inputView
        screenTexts(listOf(actions))
        // Depth-first search for the first TextView whose text equals the label. The !! below
        // makes a missing action fail the test.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == label -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(actions)!!.performClick()
        passTime()
    }

    @Test
    fun startUpSendsTheBuildInfoAndSetsTheDefaultAvatars() {
        // The IM SDK records the experimental setBuildInfo call. Its JSON must carry the device
        // model and the SDK level.
        val info = JSONObject(V2TIMManager.getInstance().experimentalCalls["setBuildInfo"] as String)
        assertEquals(android.os.Build.MODEL, info.getString("buildModel"))
        assertEquals(android.os.Build.VERSION.SDK_INT, info.getInt("buildVersionSDKInt"))
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // The default user and group avatars must be these two drawable resources, checked by
        // entry name.
        assertEquals("im_default_user_icon", app.resources.getResourceEntryName(TUIConfig.defaultAvatarImage))
        assertEquals("im_default_group_icon", app.resources.getResourceEntryName(TUIConfig.defaultGroupAvatarImage))
    }

    @Test
    fun imLoginKeepsTheUser() {
        // Logs out first, so the login below starts with no IM user.
        TUILogin.logout(null)
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        var result: Boolean? = null
        // The callback must report true, and UserInfo must then hold user 20001 with auto login on
        // and user type 1.
        loginIm(app, "20001", backend.accounts.userSig("20001")) { result = it }
        assertEquals(true, result)
        assertEquals("20001", TUILogin.getLoginUser())
        with(UserInfo.getInstance()) {
            assertEquals("20001", userId)
            assertTrue(autoLogin)
            assertEquals("1", userType)
        }
    }

    @Test
    fun theImageConsultationChatShowsTheDrugCardTheTextsAndTheDoctorsPrescription() {
        val chat = chatFromTheForm(5001)
        // The status line lists four steps. Exactly one colour span marks the current step, here
        // the third.
        assertEquals("用药信息 > 匹配医生 > 在线开方 > 等待审方", chat.binding.tvStatus.text.toString())
        val status = chat.binding.tvStatus.text as android.text.Spanned
        val current = status.getSpans(0, status.length, android.text.style.ForegroundColorSpan::class.java).single()
        assertEquals("在线开方", status.substring(status.getSpanStart(current), status.getSpanEnd(current)))
        // the drug requirement goes into the group first, as a card
        waitUntil { messages(chat).isNotEmpty() }
        // The first row is the drug card. Gender 0 shows as 女, age 36 as 36岁, and buyCount 10 as
        // "x 10g"; the two diagnoses are joined with a comma.
        assertEquals(listOf("用药信息", "患者信息：王芳(女 36岁)", "用药申请：党参 x 10g", "诊断: 胃脘痛,脾胃虚寒证"), messages(chat)[0])

        val input = chatView(chat).inputView
        input.inputText.setText("您好，请问何时开方？")
        input.sendButton.performClick()
        passTime(100)
        // A custom TIMToggle payload shows as a one-line notice with its value.
        doctorPosts("5001", """{"type":"TIMToggle","value":"医生已接诊"}""")
        V2TIMManager.getMessageManager().let { it.deliverMessage(it.createTextMessage("稍等，马上开方"), "doctor_3001", null, "5001") }
        // a message of another group does not show here
        V2TIMManager.getMessageManager().let { it.deliverMessage(it.createTextMessage("别的问诊"), "doctor_3001", null, "39999") }
        passTime(100)
        assertEquals(listOf("您好，请问何时开方？"), messages(chat)[1])
        assertEquals(listOf("医生已接诊"), messages(chat)[2])
        assertEquals(listOf("稍等，马上开方"), messages(chat)[3])
        assertEquals(4, messages(chat).size)

        // Back before the prescription asks first; leaving stays possible
        chat.onBackPressed()
        passTime()
        // Back before the prescription opens a confirmation dialog and leaves the activity
        // running.
        val confirm = chat.supportFragmentManager.findFragmentByTag("CommonBottomDialog") as DialogFragment
        assertEquals("确认退出吗？退出后将不能继续问诊哦！", confirm.requireView().findViewById<TextView>(R.id.tvTitle).text)
        assertFalse(chat.isFinishing)
        confirm.dismiss()

        // the doctor's prescription completes the chat: the progress moves on and Back leaves at once
        doctorPosts("5001", """{"type":"consultation","value":{"id":"5001","presType":1,"name":"王芳","sex":"女","age":"36","diagnosis":"胃脘痛",
            "chineseMedicine":{"medicineNames":["党参10g","茯苓12g"],"usageFrequency":"每日1剂","processMethod":"水煎服","methodUsage":"饭后服"}}}""")
        // After the consultation card arrives, the static section labels and lines ending in "："
        // are filtered out, leaving only the data rows.
        assertEquals(listOf("电子处方", "患者信息：王芳(女36岁)", "诊断：胃脘痛", "党参10g, 茯苓12g", "每日1剂", "水煎服 饭后服"), messages(chat)[4].filter { it != "中药处方" && !it.endsWith("：") })
        // The prescription moves the marked step to the last one, and Back then finishes the chat
        // at once.
        val done = chat.binding.tvStatus.text as android.text.Spanned
        val step = done.getSpans(0, done.length, android.text.style.ForegroundColorSpan::class.java).single()
        assertEquals("等待审方", done.substring(done.getSpanStart(step), done.getSpanEnd(step)))
        chat.onBackPressed()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun aChatWithoutIdCloses() {
        // Only kind is passed and no id, so the chat must toast that it failed and finish.
        val empty = Robolectric.buildActivity(ConversationActivity::class.java, android.content.Intent().putExtra("kind", 1L)).setup().get()
        assertEquals("init chat failed , chatInfo is empty.", ShadowToast.getTextOfLatestToast())
        assertTrue(empty.isFinishing)
    }

    @Test
    fun eachCardShowsItsMessageAndItsClickDoesWhatItsHolderSays() {
        val chat = chatFromTheForm(5002)
        waitUntil { messages(chat).isNotEmpty() }
        // Seven cards follow the drug card at row 0, in posting order at rows 1 to 7. Some
        // payloads use businessID, others type with value.
        doctorPosts("5002", """{"businessID":"electronic_view","id":"88","chiefComplaint":"胃痛三天","diagnosis":"胃脘痛"}""")
        doctorPosts("5002", """{"type":"doctorIntro","value":{"name":"陈医生","jobName":"主治医师","department":"中医科","hospitalName":"市中医院","hospitalLevel":"三甲"}}""")
        doctorPosts("5002", """{"businessID":"expert_consultation_pdf_view","doctorName":"陈医生","toDoctorName":"何医生","imgUrl":"http://127.0.0.1/pdf/1.png"}""")
        doctorPosts("5002", """{"businessID":"expert_consultation_view"}""")
        doctorPosts("5002", """{"businessID":"TIMToggle","name":"问诊单：王芳","id":"901"}""")
        doctorPosts("5002", """{"businessID":"doctorIntro"}""")
        doctorPosts("5002", """{"type":"consultation","value":{"id":"5002","presType":1,"name":"王芳","sex":"女","age":"36","diagnosis":"胃脘痛",
            "westernMedicines":[{"medicineName":"奥美拉唑肠溶胶囊","specs":"20mg*14粒","packNum":"1盒","useMethod":"口服","usageFrequency":"每日2次","dosageDesc":"每次20mg"}]}}""")
        val cards = messages(chat)
        assertTrue(cards.toString(), cards[1].containsAll(listOf("胃痛三天", "胃脘痛")))
        assertTrue(cards.toString(), cards[2].containsAll(listOf("陈医生", "主治医师 ｜ 中医科", "市中医院", "三甲")))
        assertTrue(cards.toString(), cards[3].containsAll(listOf("陈医生", "何医生")))
        // Cards posted with only a businessID only need to render some text.
        assertTrue(cards.toString(), cards[4].isNotEmpty())
        assertTrue(cards.toString(), cards[5].contains("问诊单：王芳"))
        assertTrue(cards.toString(), cards[6].isNotEmpty())
        assertTrue(cards.toString(), cards[7].containsAll(listOf("1. ", "奥美拉唑肠溶胶囊 20mg*14粒 x1盒", "口服 每日2次 每次20mg")))

        val list = chatView(chat).messageRecyclerView
        // Detail clicks on rows 1 and 3, and the root click on row 5, each show a toast naming the
        // card; the latter two include its URL or id.
        list.getChildAt(1).findViewById<View>(ChatR.id.tvDetail).performClick()
        assertEquals("电子病历", ShadowToast.getTextOfLatestToast())
        list.getChildAt(3).findViewById<View>(ChatR.id.tvDetail).performClick()
        assertEquals("点击了会诊单，imgUrl=http://127.0.0.1/pdf/1.png", ShadowToast.getTextOfLatestToast())
        list.getChildAt(5).findViewById<View>(ChatR.id.clRoot).performClick()
        assertEquals("点击了问诊单，id=901", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theRatingGoesToTheConsultationWithItsStarsAndComment() {
        val chat = chatFromTheForm(5003)
        action(chat, "评价")
        val rating = chatPage(chat).childFragmentManager.findFragmentByTag("RatingDialogFragment") as RatingDialogFragment
        val sheet = rating.requireView()
        // The sheet starts on the highest label. Tapping star 3 sets the label 一般 and, after
        // submitting, a satisfaction of 3.
        assertEquals("非常满意", sheet.findViewById<TextView>(ChatR.id.tvRatingLabel).text)
        sheet.findViewById<View>(ChatR.id.star3).performClick()
        assertEquals("一般", sheet.findViewById<TextView>(ChatR.id.tvRatingLabel).text)
        val comment = sheet.findViewById<EditText>(ChatR.id.etComment)
        // The repeated text is 6 × 10 = 60 characters, which the field cuts to 50, so the counter
        // shows 50/50.
        comment.setText("药师讲解清楚".repeat(10))
        assertEquals(50, comment.text.length)
        assertEquals("50/50", sheet.findViewById<TextView>(ChatR.id.tvWordCount).text)
        comment.setText("药师讲解清楚")
        sheet.findViewById<View>(ChatR.id.btnSubmit).performClick()
        // The rating is written to the backend row of consultation 5003, with the comment as
        // remark.
        val row = backend.rows("consultations").first { it["id"].asLong == 5003L }
        waitUntil { row.has("satisfaction") }
        assertEquals(3, row["satisfaction"].asInt)
        assertEquals("药师讲解清楚", row["remark"].asString)
    }

    @Test
    fun theChatActionsOpenThePrescribeScreenTheAllergyDialogTheFormAndThePrescription() {
        val chat = chatFromTheForm(5004)
        waitUntil { messages(chat).isNotEmpty() }
        // the chat's Rp action (its button is off here, as the app sets it) opens the prescribe screen
        val info = chatPage(chat).getChatInfo()!!
        // The chat info has isEnAbleRpBtn false, yet onClickRp still opens PrescribeActivity with
        // the consultation id as a string.
        assertFalse(info.isEnAbleRpBtn)
        info.onClickActionsListener.onClickRp()
        val prescribeIntent = shadowOf(chat).nextStartedActivity
        assertEquals("5004", prescribeIntent.getStringExtra("consultationId"))
        val prescribe = Robolectric.buildActivity(PrescribeActivity::class.java, prescribeIntent).setup().get()
        assertTrue(screenTexts(windowsOf(prescribe)).contains("开处方"))
        passTime()
        // Pass keeps the prescribe screen open, while Cancel finishes it.
        prescribe.findViewById<View>(R.id.tvPass).performClick()
        assertFalse(prescribe.isFinishing)
        passTime()
        prescribe.findViewById<View>(R.id.tvCancel).performClick()
        assertTrue(prescribe.isFinishing)

        // the allergy history picked in its dialog goes into the chat
        action(chat, "过敏史")
        waitUntil { chat.supportFragmentManager.findFragmentByTag("AllergyHistoryInputDialog")?.view != null }
        // a bottom sheet on the app's own theme and animation; its tags wrap onto more lines
        val sheet = chat.supportFragmentManager.findFragmentByTag("AllergyHistoryInputDialog") as AllergyHistoryInputDialog
        // The dialog uses the app's bottom-sheet theme and window animation, and its tag layout
        // wraps onto more lines.
        assertEquals("BottomSheetDialogTheme", chat.resources.getResourceEntryName(sheet.theme))
        assertEquals("BottomSheetAnimation", chat.resources.getResourceEntryName(sheet.dialog!!.window!!.attributes.windowAnimations))
        assertEquals(FlexWrap.WRAP, sheet.vb.flexboxLayoutAllergy.flexWrap)
        // Picking an allergy and confirming must post a text message, which becomes the last row.
        viewWithText("阿司匹林").performClick()
        viewWithText("确定").performClick()
        passTime(100)
        assertEquals(listOf("过敏史：阿司匹林"), messages(chat).last())

        action(chat, "查看处方")
        // Viewing the prescription starts PrescriptionDetailActivity with the id and from=chat,
        // and finishes the chat.
        val detail = shadowOf(chat).nextStartedActivity
        assertEquals(PrescriptionDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("5004", detail.getStringExtra("id"))
        assertEquals("chat", detail.getStringExtra("from"))
        assertTrue(chat.isFinishing)

        // A new chat is built for the same id, because the previous one has finished.
        val again = chatFromTheForm(5004)
        action(again, "重新申请")
        assertEquals(PrescriptionApplyActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        // The first read took the only started intent, so 重新申请 starts exactly one activity and
        // finishes the chat.
        assertNull(shadowOf(again).nextStartedActivity)
        assertTrue(again.isFinishing)
    }
}
