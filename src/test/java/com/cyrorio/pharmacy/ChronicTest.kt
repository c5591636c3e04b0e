package com.cyrorio.pharmacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.PharmacyBackend
import com.cyrorio.pharmacy.module.main.dialog.SimpleInputBottomDialog
import com.cyrorio.pharmacy.module.usercenter.ui.ChronicManagerActivity
import com.cyrorio.pharmacy.module.usercenter.ui.ChronicManagerDetailActivity
import com.cyrorio.pharmacy.module.usercenter.ui.EditChronicActivity
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

/** K1–K3: the chronic-disease patients (Mine → 慢病管理): list and search, the archive, editing it. */
@RunWith(AppRunner::class)
class ChronicTest {
    /**
     * A fresh server for each test, stopped in tearDown. It must exist before signIn, which logs
     * in through backend.accounts.
     */
    private lateinit var backend: PharmacyBackend
    /**
     * Kept so a test can call comeBack on the list's controller. Only openList assigns it, so
     * reading it before openList throws.
     */
    private lateinit var listScreen: ActivityController<ChronicManagerActivity>
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        backend = startBackend()
        // Storing pharmacy 101 is what scopes the list; the first test relies on it when it
        // asserts that another pharmacy's patient, 钱进, is absent.
        signIn(backend, pharmacyId = "101")
    }

    @After
    fun tearDown() = backend.stop()

    /** The list as the Mine tab's chronic-patient row opens it. */
    private fun openList(): ChronicManagerActivity {
        listScreen = start(Intent(context, ChronicManagerActivity::class.java))
        return listScreen.get()
    }

    /**
     * Reads the adapter's items rather than the rows on screen, so it reflects loaded data even
     * before layout. The !! throws while the adapter does not exist yet.
     */
    private fun names(a: ChronicManagerActivity) = a.listAdapter!!.items.map { it.name }

    /**
     * Waits, with the default 20 s, for exactly these names in this order. On timeout, waitUntil's
     * IllegalStateException becomes an AssertionError that lists the names shown and every request
     * sent, so a wrong search query is visible.
     */
    private fun expect(a: ChronicManagerActivity, vararg shown: String) = runCatching { waitUntil { names(a) == shown.toList() } }.onFailure {
        throw AssertionError("shown ${names(a)}; requests ${backend.requests}")
    }

    private fun search(a: ChronicManagerActivity, text: String) {
        passTime() // a refresh still finishing ignores the one a search starts
        a.binding.etSearchChronicManager.setText(text)
        // The search is fired by the keyboard's search action, not by the text change alone.
        a.binding.etSearchChronicManager.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun rowOf(a: ChronicManagerActivity, name: String): View {
        // Waits for a laid-out row, not just an adapter item. The failure message gives adapter
        // names beside the row count and sizes, which tells data not loaded apart from rows not
        // laid out.
        runCatching { waitUntil { a.binding.recyclerView.rows().any { it.findViewById<TextView>(R.id.tv_name).text == name } } }.onFailure {
            throw AssertionError("names ${names(a)} rows ${a.binding.recyclerView.childCount} h ${a.binding.recyclerView.height} w ${a.binding.recyclerView.width} vis ${a.binding.recyclerView.visibility} srl ${a.binding.smartRefreshLayout.height}")
        }
        return a.binding.recyclerView.rows().first { it.findViewById<TextView>(R.id.tv_name).text == name }
    }

    private fun tap(v: View) {
        // Clears the 1 s click throttle left by an earlier tap. The 100 ms afterwards runs the
        // work the click posts.
        passTime()
        v.performClick()
        passTime(100)
    }

    /**
     * Keeps the recorded page requests in the order they were sent; tests read last() for the
     * newest query and size for how many went out.
     */
    private fun pages() = backend.requests.filter { it.startsWith("GET /app/chronic/patient/page") }

    /** The archive of 王建国, opened from his row. */
    private fun openArchive(): ActivityController<ChronicManagerDetailActivity> {
        val list = openList()
        tap(rowOf(list, "王建国"))
        // The row click may start the archive only after posted work runs, so this waits.
        // nextStartedActivity then takes the intent off the queue.
        waitUntil { shadowOf(list).peekNextStartedActivity() != null }
        return start(shadowOf(list).nextStartedActivity)
    }

    /** The editor of 王建国, opened from the edit icon of his row. */
    private fun openEditor(): EditChronicActivity {
        val list = openList()
        tap(rowOf(list, "王建国").findViewById(R.id.iv_edit_icon))
        return follow(list)
    }

    private fun texts(rv: RecyclerView, id: Int) = rv.rows().map { it.findViewById<TextView>(id).text.toString() }

    @Test
    fun theListPagesSearchesAndOpensArchiveAndEditor() {
        val a = openList()
        // The first page holds 10 of the pharmacy's patients. The second holds the last two, so 10
        // + 2 gives the 12 checked below.
        waitUntil { a.listAdapter!!.items.size == 10 }
        assertEquals("王建国", names(a).first())
        val first = rowOf(a, "王建国")
        assertEquals("(男)", first.findViewById<TextView>(R.id.tv_gender).text)
        assertEquals("电话: 13912340001", first.findViewById<TextView>(R.id.tv_phone).text)
        assertTrue(first.findViewById<TextView>(R.id.tv_age).text.matches(Regex("年龄: \\d+周岁")))
        // pulling up loads the second page, the last two
        a.binding.smartRefreshLayout.autoLoadMore()
        waitUntil { a.listAdapter!!.items.size == 12 }
        // Confirms that load-more asked for the next page instead of reloading the first.
        assertTrue(pages().last().contains("pageNum=2"))
        // another pharmacy's patient is not listed
        assertFalse("钱进" in names(a))

        // coming back reloads the first page
        val before = pages().size
        listScreen.comeBack()
        // Both conditions are needed: a new page request, and the list cut back from 12 to the
        // first page's 10.
        waitUntil { pages().size > before && a.listAdapter!!.items.size == 10 }

        tap(rowOf(a, "王建国"))
        // Taking the intent off the queue leaves the edit tap below its own intent to read.
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(ChronicManagerDetailActivity::class.java.name, detail.component!!.className)
        // The archive receives the patient as a JSON string extra; 王建国's id is 50001.
        assertTrue(detail.getStringExtra("chronicPatientVo")!!.contains("\"id\":\"50001\""))
        tap(rowOf(a, "王建国").findViewById(R.id.tv_edit))
        val edit = shadowOf(a).nextStartedActivity
        assertEquals(EditChronicActivity::class.java.name, edit.component!!.className)
        assertTrue(edit.getBooleanExtra("fromList", false))
    }

    @Test
    fun aChineseKeywordSearchesByNameAnythingElseByMobile() {
        val a = openList()
        waitUntil { a.listAdapter!!.items.size == 10 }
        search(a, "李秀英")
        expect(a, "李秀英")
        // A Chinese keyword is sent as the name parameter, UTF-8 percent-encoded, with mobile
        // empty; "mobile=&" shows it empty and followed by another parameter.
        assertTrue(pages().last().contains("name=%E6%9D%8E%E7%A7%80%E8%8B%B1") && pages().last().contains("mobile=&"))
        search(a, "13912340011")
        expect(a, "徐磊")
        // endsWith("name=") shows that name is the last parameter and is sent empty.
        assertTrue(pages().last().contains("mobile=13912340011") && pages().last().endsWith("name="))
        // nothing found: the empty view shows
        search(a, "张三丰")
        waitUntil { a.binding.relNoData.visibility == View.VISIBLE }
        assertEquals(View.GONE, a.binding.recyclerView.visibility)
        // clearing the box lists everyone again
        a.binding.etSearchChronicManager.setText("")
        // Only the text is cleared, with no search action, and the full first page still comes
        // back.
        waitUntil { a.listAdapter!!.items.size == 10 && a.binding.recyclerView.visibility == View.VISIBLE }
    }

    @Test
    fun theArchiveShowsTagsHealthDataExamsAndMedicationHistory() {
        val screen = openArchive()
        val a = screen.get()
        assertEquals("王建国", a.binding.tvPatientName.text.toString())
        val info = a.binding.tvPatientBasicInfo.text.toString()
        // Passing info as the message shows the whole line on failure. It starts with the gender
        // and ends with the ID number.
        assertTrue(info, info.startsWith("男") && "周岁" in info && "13912340001" in info && info.endsWith("110101196505121234"))
        assertEquals("档案编号：50001", a.binding.tvArchiveId.text.toString())
        waitUntil { a.tagsAdapter!!.items == listOf("高血压", "糖尿病") }
        assertEquals(listOf("吸烟"), a.shxgTagsAdapter!!.items)
        assertEquals("父亲高血压", a.binding.tvFamilyHistory.text.toString())
        // three health records, newest first: two shown until expanded
        assertEquals(2, a.healthDataAdapter!!.items.size)
        assertEquals("138", a.healthDataAdapter!!.items[0].sbp)
        // Expanding shows all three records and hides the expand control.
        tap(a.binding.tvExpandHealthData)
        assertEquals(3, a.healthDataAdapter!!.items.size)
        assertEquals(View.GONE, a.binding.tvExpandHealthData.visibility)
        // With a single exam result there is nothing to expand, so its control stays hidden.
        assertEquals(1, a.checkResultAdapter!!.items.size)
        assertEquals(View.GONE, a.binding.tvExpandCheckResult.visibility)
        // medication history two at a time, newest first
        waitUntil { a.medicationInfoAdapter!!.items.size == 2 }
        assertEquals("RX2025110101", a.medicationInfoAdapter!!.items[0].prescriptionNo)
        assertEquals(View.VISIBLE, a.binding.tvExpandMedicationInfo.visibility)
        tap(a.binding.tvExpandMedicationInfo)
        waitUntil { a.medicationInfoAdapter!!.items.size == 3 }
        assertEquals(View.GONE, a.binding.tvExpandMedicationInfo.visibility)

        tap(a.binding.btnEditArchive)
        val edit = follow<EditChronicActivity>(a)
        assertEquals("王建国", edit.binding.tvName.text.toString())
        assertEquals(setOf("高血压", "糖尿病"), edit.chronicTagsAdapter!!.selectedTags.toSet())
        assertEquals("父亲高血压", edit.binding.etFamilyHistory.text.toString())

        // back from the editor, the archive shows what was saved meanwhile
        backend.row("chronicPatients", "id", "50001")!!.addProperty("familyHistory", "父母均有高血压")
        screen.comeBack()
        waitUntil { a.binding.tvFamilyHistory.text.toString() == "父母均有高血压" }
    }

    /** The gallery hands over an image: a content URI the app's file provider serves. */
    private fun pickEcg(a: EditChronicActivity) {
        val file = File(context.filesDir, "ecg.png")
        // An 80×40 PNG in filesDir, the directory the file-provider URI below is built for.
        file.outputStream().use { Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        tap(a.binding.llEcgUpload)
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // Delivers the URI as the result of the ACTION_PICK request that the upload tap started.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitUntil { a.binding.ivXdtPic.visibility == View.VISIBLE }
    }

    /**
     * Fills all nine health fields with valid values. The validation test clears the random
     * glucose after this to reach that field's message.
     */
    private fun fillHealthData(a: EditChronicActivity) = with(a.binding) {
        listOf(etHeight to "172", etWeight to "74", etWaist to "90", etSystolic to "135", etDiastolic to "85", etHeart to "76",
            etFastingGlucose to "6.8", etPostprandialGlucose to "8.6", etRandomGlucose to "7.5").forEach { (field, value) -> field.setText(value) }
    }

    private fun tagView(a: EditChronicActivity, rv: RecyclerView, tag: String): View {
        // Tag rows are TextViews themselves, so the cast reads each tag's label directly.
        waitUntil { rv.rows().any { (it as TextView).text == tag } }
        return rv.rows().first { (it as TextView).text == tag }
    }

    @Test
    fun editTheArchiveWithACustomTagHealthDataExamAndEcg() {
        val a = openEditor()
        assertEquals("13912340001", a.binding.edtPhone.text.toString())
        // a custom chronic tag through the input sheet
        tap(a.binding.tvAddChronicTags)
        waitUntil { a.supportFragmentManager.findFragmentByTag("SimpleInputBottomDialog") != null }
        val input = a.supportFragmentManager.findFragmentByTag("SimpleInputBottomDialog") as SimpleInputBottomDialog
        // The sheet's fragment is added before its view is created, so its fields can only be set
        // after this second wait.
        waitUntil { input.view != null }
        input.vb.etInput.setText("骨质疏松")
        input.vb.btnConfirm.performClick()
        passTime()
        assertTrue("骨质疏松" in a.chronicTagsAdapter!!.items)
        a.binding.etFamilyHistory.setText("母亲糖尿病")
        tap(tagView(a, a.binding.rlvChronicShxgTags, "熬夜"))
        fillHealthData(a)
        with(a.binding) {
            listOf(etCheckSystolic to "140", etCheckDiastolic to "88", etCheckHeart to "80", etCheckFastingGlucose to "7.0",
                etCheckPostprandialGlucose to "9.2", etCheckRandomGlucose to "7.9", etBloodLipid to "5.6").forEach { (f, v) -> f.setText(v) }
        }
        pickEcg(a)
        a.binding.edtPhone.setText("13912349876")
        tap(a.binding.btnSaveArchive)
        waitUntil { a.isFinishing }
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast())

        val saved = backend.row("chronicPatients", "id", "50001")!!
        // the edited phone is sent
        assertEquals("13912349876", saved["mobile"].asString)
        // Tags are stored comma-joined; comparing sets leaves their order unchecked.
        assertEquals(setOf("高血压", "糖尿病", "骨质疏松"), saved["chronicTags"].asString.split(",").toSet())
        assertEquals(setOf("吸烟", "熬夜"), saved["lifestyleTags"].asString.split(",").toSet())
        assertEquals("母亲糖尿病", saved["familyHistory"].asString)
        // The new health record is expected as the last entry of the array.
        assertEquals("135", saved.getAsJsonArray("healthData").last().asJsonObject["sbp"].asString)
        val exam = saved.getAsJsonArray("examResults").last().asJsonObject
        assertEquals("5.6", exam["bloodLipid"].asString)
        // the ECG is served at the address its upload answered
        assertArrayEquals(backend.staff.files.getValue(exam["ecg"].asString), URL(exam["ecg"].asString).readBytes())
    }

    @Test
    fun theEditorRefusesWhatTheArchiveNeedsAndAtMostFiveTags() {
        val a = openEditor()
        // Each call taps save and reads the latest toast. The test reaches the messages in the
        // order validation reports them: phone, chronic tags, family history, lifestyle, height,
        // random glucose, exam, ECG.
        fun save(expected: String) {
            tap(a.binding.btnSaveArchive)
            assertEquals(expected, ShadowToast.getTextOfLatestToast())
        }
        a.binding.edtPhone.setText("1391234")
        save("请检查手机号格式")
        a.binding.edtPhone.setText("13912340001")
        val tags = a.binding.rlvChronicTags
        // deselecting both of the patient's tags leaves none
        tap(tagView(a, tags, "高血压"))
        tap(tagView(a, tags, "糖尿病"))
        save("请选择慢病标签")
        // five chosen: the custom-tag button goes away; four: it is back
        listOf("高血压", "冠心病", "痛风", "脑卒中").forEach { tap(tagView(a, tags, it)) }
        assertEquals(View.VISIBLE, a.binding.tvAddChronicTags.visibility)
        tap(tagView(a, tags, "慢性肾病"))
        assertEquals(5, a.chronicTagsAdapter!!.selectedTags.size)
        assertEquals(View.GONE, a.binding.tvAddChronicTags.visibility)
        tap(tagView(a, tags, "慢性肾病"))
        assertEquals(View.VISIBLE, a.binding.tvAddChronicTags.visibility)

        a.binding.etFamilyHistory.setText("")
        save("请填写家族病史")
        a.binding.etFamilyHistory.setText("无")
        // Deselecting 吸烟, the patient's only lifestyle tag, leaves none.
        a.binding.rlvChronicShxgTags.let { tap(tagView(a, it, "吸烟")) }
        save("请选择生活习惯")
        tap(tagView(a, a.binding.rlvChronicShxgTags, "经常锻炼"))
        // With the health data empty, height is the first missing field reported.
        save("请填写身高")
        fillHealthData(a)
        a.binding.etRandomGlucose.setText("")
        save("请填写随机血糖")
        a.binding.etRandomGlucose.setText("7.5")
        // any exam value asks for the whole exam and the ECG
        a.binding.etBloodLipid.setText("5.6")
        save("请填写收缩压")
        with(a.binding) {
            listOf(etCheckSystolic to "140", etCheckDiastolic to "88", etCheckHeart to "80", etCheckFastingGlucose to "7.0",
                etCheckPostprandialGlucose to "9.2", etCheckRandomGlucose to "7.9").forEach { (f, v) -> f.setText(v) }
        }
        save("请上传心电图")
        // None of the refused saves reached the backend as a PUT, and the editor stays open.
        assertFalse(backend.requests.any { it.startsWith("PUT /app/chronic/patient") })
        assertFalse(a.isFinishing)
    }
}
