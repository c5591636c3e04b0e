/*
 * Tests the record screens reached from the Mine tab against a local test backend: prescription
 * records with their tab counts, search, date range and detail page, drug applications, and
 * foreign prescriptions with their upload form. A test opens a screen through fromMine, which taps
 * a row of the home shell and hands the started intent to follow, which builds that activity. page
 * and list then reach the ViewPager2 page fragments and their RecyclerView. Rows are read through
 * column and tabs, and requests through query, which parses the backend's request log into Uris.
 * The tall screen qualifier lets a ten-row page be laid out in full, so column can read every
 * loaded row.
 */
package com.cyrorio.pharmacy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.PharmacyBackend
import com.cyrorio.pharmacy.base.ui.BaseFragment
import com.cyrorio.pharmacy.module.drug.AddDrugActivity
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.cyrorio.pharmacy.module.usercenter.ui.AddForeignPrescriptionActivity
import com.cyrorio.pharmacy.module.usercenter.ui.DrugApplyListActivity
import com.cyrorio.pharmacy.module.usercenter.ui.ForeignPrescriptionActivity
import com.cyrorio.pharmacy.module.usercenter.ui.ImageLongClickListener
import com.cyrorio.pharmacy.module.usercenter.ui.PrescriptionDetailActivity
import com.cyrorio.pharmacy.module.usercenter.ui.PrescriptionListActivity
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.web.WebActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.ByteArrayOutputStream

/** R1–R5: prescription records and detail, drug applications, foreign prescriptions and their upload. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class RecordsTest {
    /**
     * Assigned in setUp before every test; tests add rows to its tables and read its request log.
     */
    private lateinit var backend: PharmacyBackend

    @Before
    fun setUp() {
        backend = startBackend()
        // The rows the tests add and the URLs they check use this same pharmacy id 101.
        signIn(backend, pharmacyId = "101")
    }

    @After
    fun tearDown() = backend.stop()

    /** The Mine tab of the home shell with the row [rowId] tapped: the screen that row starts. */
    private fun <T : Activity> fromMine(rowId: Int, type: Class<T>): ActivityController<T> {
        // The extra index 2 opens the home shell on its Mine tab; the wait lets the tab settle
        // before its row is tapped.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("index", 2)).setup().get()
        passTime()
        main.findViewById<View>(rowId).performClick()
        return follow(main, type)
    }

    /** Starts the screen [from] started last, which must be a [type]. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): ActivityController<T> {
        // Consumes the last started intent, so a second call without a new start gets nothing.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Building from the real intent carries its extras, and the wait lets the first loads
        // start before the caller looks at the screen.
        return Robolectric.buildActivity(type, intent).setup().also { passTime() }
    }

    /** The list page [position] of a records screen (ViewPager2 pages are tagged f0, f1, ...). */
    private fun page(a: FragmentActivity, position: Int) = a.supportFragmentManager.findFragmentByTag("f$position") as BaseFragment<*>

    /**
     * requireView throws if the page's view has not been created yet.
     */
    private fun list(page: BaseFragment<*>): RecyclerView = page.requireView().findViewById(R.id.recyclerView)

    /**
     * Tab texts are compared exactly, including the line break some screens put before the count.
     */
    private fun tabs(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    /** The text of view [id] in each laid-out row. */
    private fun column(list: RecyclerView, id: Int) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(id).text.toString()
    }

    /** Pulls [list] down (refresh) or up (load more) as a finger would, once its refresh layout is idle. */
    private fun pull(list: RecyclerView, up: Boolean) {
        // The RecyclerView sits one layout below the SmartRefreshLayout; any other nesting makes
        // this cast throw.
        val layout = list.parent.parent as SmartRefreshLayout
        passTime()
        // A layout that is still refreshing or loading ignores a new pull, so the helper waits for
        // the idle state first.
        waitUntil { layout.state == RefreshState.None }
        // The boolean these calls return tells whether a pull started; asserting it makes a
        // refused pull fail here instead of later as a timeout.
        assertTrue(if (up) layout.autoLoadMore() else layout.autoRefresh())
    }

    private fun search(field: EditText, text: String) {
        passTime() // a refresh still finishing ignores the one a search starts
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * The "?" after the path keeps a page query from also matching a longer path with the same
     * start, and dropping the method before the space leaves a path and query Uri.parse can read
     * parameters from.
     */
    private fun query(path: String) = backend.requests.filter { it.startsWith("GET /$path?") }.map { Uri.parse(it.substringAfter(' ')) }

    /** Picks year-month-day on the open date picker and confirms. */
    private fun pickDate(year: Int, month: Int, day: Int) {
        // Gathers the picker's wheels depth-first, so the first three found are taken as year,
        // month and day in that order.
        val wheels = ArrayList<NumberPicker>()
        fun collect(v: View) {
            if (v is NumberPicker) wheels += v else if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        // The picker dialog is the newest window, hence the last root.
        collect(windowRoots().last())
        wheels[0].value = year
        wheels[1].value = month
        wheels[2].value = day
        // Setting value directly moves the wheel without a scroll, and the choice takes effect
        // only on confirm.
        viewWithText("确定").performClick()
        passTime()
    }

    @Test
    fun prescriptionRecordsListTabsCountsRowsAndSearch() {
        val a = fromMine(R.id.relPrescription, PrescriptionListActivity::class.java).get()
        // These counts come from the summary request, one per tab, before any list page has
        // loaded.
        waitUntil { tabs(a.binding.tabLayout) == listOf("全部\n(10)", "待审核\n(2)", "审核通过\n(5)", "审核驳回\n(1)") }
        val all = list(page(a, 0))
        // Both counts are awaited: the adapter may hold ten items before all ten rows are laid out
        // for column and getChildAt.
        waitUntil { all.adapter!!.itemCount == 10 && all.childCount == 10 }
        val first = screenTexts(listOf(all.getChildAt(0)))
        // Texts are listed in view order, with "-" standing in for a doctor who has not been
        // assigned yet.
        assertEquals(listOf("患者信息：吴敏（女36岁）", "待开方", "诊断：偏头痛", "问诊药店：康宁大药房(中山路店)", "开方医生：-", "图文问诊", "2026-12-16", "查看详情"), first)
        // Searched across the whole list, as these texts are spread over several rows: a rejection
        // reason, a cancel reason, the video kind and two diagnoses joined by a comma.
        assertTrue(screenTexts(listOf(all)).containsAll(listOf("药师驳回原因：用药剂量超出说明书范围", "医生取消原因：患者信息不完整", "视频问诊", "诊断：2型糖尿病,高血压")))

        search(a.binding.etSearch, "王")
        // The search reaches the counts of every tab, not only the list on the page shown.
        waitUntil { tabs(a.binding.tabLayout) == listOf("全部\n(3)", "待审核\n(1)", "审核通过\n(2)", "审核驳回\n(0)") }
        waitUntil { column(all, R.id.tvName) == listOf("患者信息：王芳（女45岁）", "患者信息：王建国（男67岁）", "患者信息：王小明（男9岁）") }

        // Selecting the tab makes ViewPager2 create page f1, which only then can be looked up.
        a.binding.tabLayout.getTabAt(1)!!.select()
        passTime()
        val pending = list(page(a, 1))
        waitUntil { column(pending, R.id.tvName) == listOf("患者信息：王芳（女45岁）") }
        // This tab filters by status 3, so its request carries that value.
        assertEquals("3", query("app/consultation/page").last().getQueryParameter("status"))
        pending.getChildAt(0).performClick()
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(PrescriptionDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen gets the consultation id as a string extra.
        assertEquals("5001", detail.getStringExtra("id"))
    }

    @Test
    fun prescriptionDetailShowsThePageSavesImagesAndCallsThePharmacist() {
        // The rows returned are the backend's own objects, so changing one later changes what the
        // backend serves.
        val consultation = backend.rows("consultations").first { it["id"].asLong == 5001L }
        // Gson stores a null here as a JSON null, so the consultation has the field but no
        // pharmacist id.
        consultation.add("pharmacistImUserId", null)
        val records = fromMine(R.id.relPrescription, PrescriptionListActivity::class.java).get()
        val all = list(page(records, 0))
        waitUntil { all.childCount == 10 }
        (0 until all.childCount).map { all.getChildAt(it) }.first {
            it.findViewById<TextView>(R.id.tvName).text.startsWith("患者信息：王芳")
        }.performClick()
        val a = follow(records, PrescriptionDetailActivity::class.java).get()

        val web = a.findViewById<WebView>(R.id.webView)
        // The detail is an H5 page in a WebView; its URL carries the ids below.
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/h5/prescriptionDetail", url.path)
        // The token parameter is the user token, URL-safe Base64 encoded.
        val token = String(Base64.decode(url.getQueryParameter("token"), Base64.URL_SAFE))
        assertEquals(AppSetting.getString("user_token", ""), token)
        assertEquals(listOf("101", "5001", "4", "1"), listOf("pharmacyId", "consultationId", "userType", "showStatus").map { url.getQueryParameter(it) })

        // no pharmacist to call yet; the next poll (10 s later) finds one
        waitUntil { a.viewModel.state.value != null }
        passTime()
        // With a null pharmacist id there is no one to call, so the call row stays hidden.
        assertEquals(View.GONE, a.findViewById<View>(R.id.linCall).visibility)
        // Replaces the JSON null with an id; the next poll picks it up without reopening the
        // screen.
        consultation.addProperty("pharmacistImUserId", "30001")
        passTime(10_000)
        waitUntil { a.findViewById<View>(R.id.linCall).visibility == View.VISIBLE }

        a.findViewById<View>(R.id.tvCall).performClick()
        waitUntil { CallManager.instance.callState.scene == TUICallDefine.Scene.SINGLE_CALL }
        // A call needs an IM login, and the user logged in is the one checked here.
        assertEquals("20001", V2TIMManager.getInstance().loginUser)
        // The call request is sent with the consultation id as its only parameter.
        assertTrue(backend.requests.any { it == "GET /app/consultation/pharmacist/video/call?consultationId=5001" })
        // the pharmacist answers: the call was to them
        val before = CallManager.instance.callBeginEvent.value
        TUICallEngine.createInstance(a).onRemoteAccept("30001")
        // An identity comparison, so a new event counts even if it equals the previous one.
        assertTrue(CallManager.instance.callBeginEvent.value !== before)
        // Hanging up ends the call that was started above.
        TUICallEngine.createInstance(a).onRemoteHangup("30001")

        // long-press an image of the page: saved to the gallery
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The hit test reports an image whose source is a data URL holding the PNG, which the save
        // option reads.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
            "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)))
        // (Robolectric's WebView hands its long-click listener to a Chromium delegate it doesn't have: the page's listener is called as the WebView would)
        ImageLongClickListener(a).onLongClick(web)
        viewWithText("保存").performClick()
        // Waits for any toast mentioning saving, then checks its exact text.
        waitUntil { ShadowToast.getTextOfLatestToast().orEmpty().contains("保存") }
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
        // Saving inserts into the external images collection of MediaStore.
        assertTrue(shadowOf(a.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
    }

    @Test
    fun drugApplicationsListAndANewApplication() {
        // The controller is kept so the list can be stopped and restarted below.
        val controller = fromMine(R.id.relMedicineList, DrugApplyListActivity::class.java)
        val a = controller.get()
        // This screen writes its counts without a line break before them.
        waitUntil { tabs(a.binding.tabDrugApplyLayout) == listOf("全部(4)", "待审核(2)", "审核通过(1)", "审核驳回(1)") }
        val all = list(page(a, 0))
        waitUntil { column(all, R.id.tv_drug_name) == listOf("蒙脱石散", "氯雷他定片", "布洛芬缓释胶囊", "阿莫西林胶囊") }
        assertEquals(listOf("待审核", "审核驳回", "待审核", "审核通过"), column(all, R.id.tvStatus))
        // Row 1 shows its barcode with a label prefix.
        assertEquals("商品条码：6901234567003", column(all, R.id.tv_barcode)[1])

        search(a.binding.etSearch, "胶囊")
        // The search narrows the counts of every tab as well as the list.
        waitUntil { tabs(a.binding.tabDrugApplyLayout) == listOf("全部(2)", "待审核(1)", "审核通过(1)", "审核驳回(0)") }
        waitUntil { column(all, R.id.tv_drug_name) == listOf("布洛芬缓释胶囊", "阿莫西林胶囊") }
        // Clearing the search restores the full list before the add button is tried.
        search(a.binding.etSearch, "")

        a.binding.tvAdd.performClick()
        val add = shadowOf(a).nextStartedActivityForResult
        assertEquals(AddDrugActivity::class.java.name, add.intent.component!!.className)
        // The add screen is started for a result, in mode 1.
        assertEquals(1, add.intent.getIntExtra("arg_mode", 0))
        // the add-drug screen stores the application (MedicineTest runs that job); back on the list it shows
        controller.pause().stop()
        backend.table("drugApplications").add(JsonObject().apply {
            addProperty("id", 7010); addProperty("pharmacyId", 101); addProperty("name", "头孢克肟分散片")
            addProperty("specs", "0.1g*6片"); addProperty("number", "6901234567010"); addProperty("examineStatus", 0)
        })
        // Coming back through restart and resume reloads the list and counts, as returning from
        // the add screen would.
        controller.restart().resume()
        waitUntil { column(all, R.id.tv_drug_name).firstOrNull() == "头孢克肟分散片" }
        // An application with examineStatus 0 counts as pending: 2 becomes 3.
        waitUntil { tabs(a.binding.tabDrugApplyLayout)[1] == "待审核(3)" }
    }

    @Test
    fun foreignPrescriptionsListPagingRowPageAndUpload() {
        // Twelve extra rows, ids EX9000 to EX9011, audit status -1, with creation times older than
        // the seeded rows.
        repeat(12) { i ->
            backend.table("externalConsultations").add(JsonObject().apply {
                addProperty("id", "EX9%03d".format(i)); addProperty("pharmacyId", 101); addProperty("patientName", "患者$i")
                addProperty("pharmacistAuditStatus", -1); addProperty("createTime", "2026-11-%02d 10:00:00".format(i + 1))
            })
        }
        val a = fromMine(R.id.relForeignPrescription, ForeignPrescriptionActivity::class.java).get()
        // 3 seeded + 12 added = 15, and status -1 counts as pending, so 1 + 12 = 13.
        waitUntil { tabs(a.binding.tabForeignPrescriptionLayout) == listOf("全部(15)", "待审核(13)", "审核通过(1)", "审核驳回(1)") }
        val all = list(page(a, 0))
        waitUntil { all.adapter!!.itemCount == 10 }
        // The seeded rows are newer, so they head the list.
        assertEquals(listOf("黄伟", "陈红", "陈刚"), column(all, R.id.tvPatientName).take(3))
        assertEquals("审方时间：2026-12-09 10:00:00", column(all, R.id.tv_check_time)[1])

        // load more asks for page 2 and ends there; a refresh asks for page 1 again
        pull(all, up = true)
        // Page two holds the other 5: 10 + 5 = 15.
        waitUntil { all.adapter!!.itemCount == 15 }
        assertEquals("2", query("app/external/consultation/page").last().getQueryParameter("pageNum"))
        pull(all, up = false)
        // Three page requests in all: the first load, page two and the refresh.
        waitUntil { query("app/external/consultation/page").size == 3 && all.adapter!!.itemCount == 10 }
        assertEquals("1", query("app/external/consultation/page").last().getQueryParameter("pageNum"))

        search(a.binding.etSearchForeignPrescription, "陈")
        // The search updates the count of the first tab and the list together.
        waitUntil { tabs(a.binding.tabForeignPrescriptionLayout)[0] == "全部(2)" && all.adapter!!.itemCount == 2 }
        all.getChildAt(0).performClick()
        val web = shadowOf(a).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The row opens a WebActivity whose URL extra names the prescription, the pharmacy and the
        // user type.
        val url = Uri.parse(web.getStringExtra("url"))
        assertEquals("/h5/externalPrescription", url.path)
        assertEquals(listOf("101", "EX1001", "4"), listOf("pharmacyId", "prescriptionId", "userType").map { url.getQueryParameter(it) })

        a.binding.tvUploadForeignPrescription.performClick()
        // The upload button starts the upload form directly.
        assertEquals(AddForeignPrescriptionActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    /** A small photo, as a camera or the gallery hands it over. */
    private fun photo(): ByteArray = ByteArrayOutputStream().also {
        // An 8 by 8 JPEG is enough bytes for the screen to decode and upload.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** The prescription photo picked from the gallery through the upload area, and uploaded. */
    private fun pickPhoto(a: AddForeignPrescriptionActivity) {
        passTime()
        // Tapping the upload area opens a chooser of photo sources.
        a.binding.includePrescriptionInfo.llUploadPrescriptionImg.performClick()
        passTime()
        viewWithText("从相册选择").performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val image = Uri.parse("content://media/external/images/media/42")
        // The shadow resolver hands out these bytes for the Uri, so the screen can read the picked
        // photo.
        shadowOf(a.contentResolver).registerInputStream(image, photo().inputStream())
        // Delivers the pick result as the gallery would, with the photo Uri as data.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        // The preview shows once the photo has been read and uploaded.
        waitUntil { a.binding.includePrescriptionInfo.ivPerviewPrescriptionImg.visibility == View.VISIBLE }
        passTime()
    }

    /**
     * Rows are appended, so the last one is the newest upload.
     */
    private fun lastExternal() = backend.table("externalConsultations").last().asJsonObject

    @Test
    fun uploadingAForeignPrescriptionTakesAPhotoAndSavesIt() {
        val records = fromMine(R.id.relForeignPrescription, ForeignPrescriptionActivity::class.java)
        // Three foreign prescriptions are seeded before any upload.
        waitUntil { list(page(records.get(), 0)).adapter!!.itemCount == 3 }
        records.get().binding.tvUploadForeignPrescription.performClick()
        // Stopping the list as a real switch would, so restarting it later reloads it.
        records.pause().stop()
        val a = follow(records.get(), AddForeignPrescriptionActivity::class.java).get()
        val patient = a.binding.includePatientInfo
        patient.editName.setText("林小雨")
        patient.editAge.setText("27")
        patient.radioBtnWoMen.isChecked = true

        // With the permission granted the camera opens without a prompt.
        shadowOf(a.application).grantPermissions(Manifest.permission.CAMERA)
        a.binding.includePrescriptionInfo.llUploadPrescriptionImg.performClick()
        passTime()
        viewWithText("拍照").performClick()
        val capture = shadowOf(a).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The camera writes to the Uri the screen supplies; the test writes the photo there and
        // returns no data.
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        a.contentResolver.openOutputStream(output)!!.use { it.write(photo()) }
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null)
        waitUntil { a.binding.includePrescriptionInfo.ivPerviewPrescriptionImg.visibility == View.VISIBLE }
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast())
        // Exactly one file reached the backend's store.
        assertEquals(1, backend.staff.files.size)

        passTime()
        a.binding.btnConfirm.performClick()
        waitUntil { a.isFinishing }
        assertEquals("上传处方成功", ShadowToast.getTextOfLatestToast())
        val saved = lastExternal()
        // The women radio button is saved as gender 0, and a new upload starts at audit status -1.
        assertEquals(listOf("林小雨", "27", "0", "-1"), listOf("patientName", "patientAge", "patientGender", "pharmacistAuditStatus").map { saved[it].asString })
        // The saved image URL is the key of the only stored file.
        assertEquals(backend.staff.files.keys.single(), saved["prescriptionImageUrl"].asString)

        records.restart().resume()
        waitUntil { column(list(page(records.get(), 0)), R.id.tvPatientName).firstOrNull() == "林小雨" }
        // One pending before, plus the new upload, gives 2.
        waitUntil { tabs(records.get().binding.tabForeignPrescriptionLayout)[1] == "待审核(2)" }
    }

    @Test
    fun aPreConsultationPrefillsThePatientAndLocksTheName() {
        // the intent the pre-consultation list builds for its "external prescription" button
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddForeignPrescriptionActivity::class.java)
            .putExtra("preConsultId", 3L).putExtra("patientName", "孙丽").putExtra("patientGenderCode", 2).putExtra("patientAge", 28L)
        // Built straight from that intent, without going through the list.
        val a = Robolectric.buildActivity(AddForeignPrescriptionActivity::class.java, intent).setup().get()
        val patient = a.binding.includePatientInfo
        assertEquals(listOf("孙丽", "28"), listOf(patient.editName.text.toString(), patient.editAge.text.toString()))
        // Gender code 2 from the extra checks the women radio button.
        assertTrue(patient.radioBtnWoMen.isChecked)
        // a touch can't focus the name, so it can't be typed into
        assertFalse(patient.editName.isFocusableInTouchMode || patient.editName.isCursorVisible)

        pickPhoto(a)
        a.binding.btnConfirm.performClick()
        waitUntil { a.isFinishing }
        // The gender saves as 0, as from the radio button, and the pre-consultation id 3 from the
        // extra is stored with it.
        assertEquals(listOf("孙丽", "28", "0", "3"), listOf("patientName", "patientAge", "patientGender", "preConsultationId").map { lastExternal()[it].asString })
    }

    @Test
    fun anUploadNeedsANameAndAPhotoButNoAge() {
        // Started with no extras, so every field is empty.
        val a = Robolectric.buildActivity(AddForeignPrescriptionActivity::class.java).setup().get()
        passTime()
        val before = backend.table("externalConsultations").size()
        a.binding.btnConfirm.performClick()
        // The name is checked first, so an empty form gets the name message.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast())
        a.binding.includePatientInfo.editName.setText("钱多多")
        passTime()
        a.binding.btnConfirm.performClick()
        // With a name but no photo the photo message comes next.
        assertEquals("请上传处方照片", ShadowToast.getTextOfLatestToast())
        // Neither failed confirm stored anything.
        assertEquals(before, backend.table("externalConsultations").size())

        // no age and no gender: sent as 0 and -1, not a crash
        pickPhoto(a)
        a.binding.btnConfirm.performClick()
        waitUntil { a.isFinishing }
        // Age is sent as 0 and gender as -1.
        assertEquals(listOf("钱多多", "0", "-1"), listOf("patientName", "patientAge", "patientGender").map { lastExternal()[it].asString })
    }

    @Test
    fun aDateRangeReachesTheCountsAndEveryTab() {
        val a = fromMine(R.id.relPrescription, PrescriptionListActivity::class.java).get()
        waitUntil { tabs(a.binding.tabLayout)[0] == "全部\n(10)" }
        a.binding.tvStartTime.performClick()
        // The picker dialog is open after the tap; pickDate fills it and confirms.
        pickDate(2026, 12, 1)
        // (the start alone reloads too: its answers come before the end is picked)
        waitUntil { tabs(a.binding.tabLayout)[0] == "全部\n(4)" && list(page(a, 0)).adapter!!.itemCount == 4 }
        a.binding.tvEndTime.performClick()
        pickDate(2026, 12, 10)
        // The start is padded to the start of its day and the end to the end of its day.
        assertEquals(listOf("2026-12-01 00:00:00", "2026-12-10 23:59:59"), listOf(a.binding.tvStartTime.text.toString(), a.binding.tvEndTime.text.toString()))
        waitUntil { tabs(a.binding.tabLayout) == listOf("全部\n(3)", "待审核\n(1)", "审核通过\n(1)", "审核驳回\n(1)") }
        val counts = query("app/consultation/status/summary").last()
        // The summary request that sets the counts carries the same range.
        assertEquals(listOf("2026-12-01 00:00:00", "2026-12-10 23:59:59"), listOf(counts.getQueryParameter("prescriptionOpenTimeBegin"), counts.getQueryParameter("prescriptionOpenTimeEnd")))
        waitUntil { column(list(page(a, 0)), R.id.tvName) == listOf("患者信息：王芳（女45岁）", "患者信息：赵磊（男32岁）", "患者信息：孙丽（女28岁）") }

        // a tab opened later lists within the same range
        a.binding.tabLayout.getTabAt(2)!!.select()
        passTime()
        // The approved tab keeps the range although its page was created after the range was
        // picked.
        waitUntil { column(list(page(a, 2)), R.id.tvName) == listOf("患者信息：赵磊（男32岁）") }
        val passed = query("app/consultation/page").last()
        // Tab 2 filters by status 4 together with both range bounds.
        assertEquals(listOf("4", "2026-12-01 00:00:00", "2026-12-10 23:59:59"), listOf("status", "prescriptionOpenTimeBegin", "prescriptionOpenTimeEnd").map { passed.getQueryParameter(it) })
    }

    @Test
    fun pagingStopsExactlyAtTheLastPage() {
        // 18 more waiting for the audit: 28 in all (3 pages), 20 waiting (2 full pages)
        repeat(18) { i ->
            backend.table("consultations").add(JsonObject().apply {
                // Kind 1 and status 3 make each added row a pending consultation with an older
                // creation time.
                addProperty("id", 6000 + i); addProperty("pharmacyId", 101); addProperty("patientName", "患者$i")
                addProperty("kind", 1); addProperty("status", 3); addProperty("createTime", "2026-09-%02d 10:00:00".format(i + 1))
            })
        }
        val a = fromMine(R.id.relPrescription, PrescriptionListActivity::class.java).get()
        val all = list(page(a, 0))
        waitUntil { all.adapter!!.itemCount == 10 }
        pull(all, up = true)
        waitUntil { all.adapter!!.itemCount == 20 }
        pull(all, up = true)
        waitUntil { all.adapter!!.itemCount == 28 }
        // Requests without a status belong to the All tab: pages 1, 2 and 3, 28 rows in all.
        assertEquals(listOf("1", "2", "3"), query("app/consultation/page").filter { it.getQueryParameter("status") == null }.map { it.getQueryParameter("pageNum") })
        passTime()
        // 28 is fewer than three full pages, so the list refuses a further load.
        assertFalse((all.parent.parent as SmartRefreshLayout).autoLoadMore())

        a.binding.tabLayout.getTabAt(1)!!.select()
        passTime()
        val pending = list(page(a, 1))
        waitUntil { pending.adapter!!.itemCount == 10 }
        pull(pending, up = true)
        waitUntil { pending.adapter!!.itemCount == 20 }
        passTime()
        // Twenty pending rows fill two pages exactly, yet a third load is still refused.
        assertFalse((pending.parent.parent as SmartRefreshLayout).autoLoadMore())
        // Only two pending page requests were sent, so no empty third page was asked for.
        assertEquals(2, query("app/consultation/page").count { it.getQueryParameter("status") == "3" })

        // drug applications: 21 (3 pages); a refresh after paging asks for page 1 again
        repeat(17) { i ->
            backend.table("drugApplications").add(JsonObject().apply {
                // 4 seeded + 17 added = 21 applications, over three pages.
                addProperty("id", 7100 + i); addProperty("pharmacyId", 101); addProperty("name", "药品$i"); addProperty("examineStatus", 0)
            })
        }
        val drugs = list(page(fromMine(R.id.relMedicineList, DrugApplyListActivity::class.java).get(), 0))
        waitUntil { drugs.adapter!!.itemCount == 10 }
        pull(drugs, up = true)
        waitUntil { drugs.adapter!!.itemCount == 20 }
        pull(drugs, up = true)
        // The third page holds the single remaining application.
        waitUntil { drugs.adapter!!.itemCount == 21 }
        passTime()
        assertFalse((drugs.parent.parent as SmartRefreshLayout).autoLoadMore())
        pull(drugs, up = false)
        // Four page requests: pages one to three and the refresh.
        waitUntil { query("app/medicine/apply/page").size == 4 && drugs.adapter!!.itemCount == 10 }
        // The refresh after paging asks for page 1 again.
        assertEquals(listOf("1", "2", "3", "1"), query("app/medicine/apply/page").map { it.getQueryParameter("pageNum") })
    }
}
