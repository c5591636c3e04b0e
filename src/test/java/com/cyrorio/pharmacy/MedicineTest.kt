/*
 * Exercises the prescription form's medicine flows under Robolectric against a local backend
 * signed in for pharmacy 101: the western and Chinese pickers with their usage dialogs and cart
 * sheets, the barcode scan page, the hand-filled add-drug form and the common-prescription import.
 * Each child screen is built from the intent its host started, checked by started, and hands its
 * result back through returnResult as Android's result delivery would, so a form, picker, scan
 * page and add-drug chain is walked down and then unwound in reverse. Every controller made by
 * build is kept in screens and taken down after the test, before the backend stops.
 */
package com.cyrorio.pharmacy

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.PharmacyBackend
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.module.drug.AddDrugActivity
import com.cyrorio.pharmacy.module.main.ui.ImportPrescriptionActivity
import com.cyrorio.pharmacy.module.main.ui.PrescriptionApplyActivity
import com.cyrorio.pharmacy.module.main.ui.ScanDrugActivity
import com.cyrorio.pharmacy.module.main.ui.SelectChineseMedicineActivity
import com.cyrorio.pharmacy.module.main.ui.SelectWestMedicineActivity
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.google.gson.Gson
import com.huawei.hms.hmsscankit.RemoteView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

/** M1–M5: the medicine pickers, drug scan, adding a drug, importing a prescription. */
@RunWith(AppRunner::class)
class MedicineTest {
    private lateinit var backend: PharmacyBackend
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every controller made by build, so tearDown can pause, stop and destroy each one.
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** Builds [screen] with [intent] as Android would, to be destroyed after the test. */
    private fun <T : Activity> build(screen: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(screen, intent).setup().also { screens += it }.get()

    @Before
    fun setUp() {
        backend = startBackend()
        // Signs in as a member of pharmacy 101, whose name is stored next for the form's header.
        signIn(backend, pharmacyId = "101")
        AppSetting.putString("user_pharmacy_name", "康宁大药房(中山路店)")
    }

    @After
    fun tearDown() {
        // the screens stop observing (their collectors finish on the main looper)
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        // The collectors' last work runs on the main looper before the backend they talk to is
        // stopped.
        passTime()
        backend.stop()
    }

    /** This device's session is now one of [mobile]'s. */
    private fun form(): PrescriptionApplyActivity {
        // The form is launched through its own start, and the intent recorded on the application's
        // shadow is used to build it, so it sees the extras start puts in.
        PrescriptionApplyActivity.start(app, null)
        val form = build(PrescriptionApplyActivity::class.java, shadowOf(app).nextStartedActivity)
        // startTime turning positive is taken as the form having finished its own setup.
        waitUntil { form.startTime > 0 }
        passTime()
        return form
    }

    /** The screen [host] started for a result (checked to be [screen] under [request]), built as Android would. */
    private fun <T : Activity> started(host: Activity, screen: Class<T>, request: Int): Pair<T, Intent> {
        // This takes the latest for-result start off the host's queue; the class and request code
        // are checked so a wrong launch fails here and not later.
        val next = shadowOf(host).nextStartedActivityForResult
        assertEquals(screen.name, next.intent.component!!.className)
        assertEquals(request, next.requestCode)
        val activity = build(screen, next.intent)
        passTime()
        return activity to next.intent
    }

    /** Hands [screen]'s result back to [host], as Android does when [screen] finishes. */
    private fun returnResult(screen: Activity, host: Activity, intent: Intent) {
        // The screen must already have called finish; its result code and intent are read from its
        // shadow and delivered to the host with the same request intent, so the host matches its
        // request code.
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen)
        shadowOf(host).receiveResult(intent, result.resultCode, result.resultIntent)
        passTime()
    }

    /** Taps the view showing [text], or the nearest parent that takes the tap (a list row). */
    private fun tap(text: String) {
        // viewWithText is retried until it stops throwing, that is until a view shows the text.
        waitUntil { runCatching { viewWithText(text) }.isSuccess }
        var view: View = viewWithText(text)
        // Climbs parents until one has a click listener or the top is reached; a medicine name in
        // a search row thus clicks the whole row.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        passTime()
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    private fun fragment(activity: FragmentActivity, tag: String): Fragment {
        // Dialog fragments are added after the handler that shows them returns, so the tag is
        // awaited.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        return activity.supportFragmentManager.findFragmentByTag(tag)!!
    }

    /**
     * Only the rows laid out as children, not every item of the adapter.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    private fun westernPicker(form: PrescriptionApplyActivity): Pair<SelectWestMedicineActivity, Intent> {
        // The add link opens the western picker under request 1001.
        form.binding.includeMedicationInfo.tvAddMedicineNo.performClick()
        val picker = started(form, SelectWestMedicineActivity::class.java, 1001)
        // The history answer redraws the page, so it must arrive before the test types a search.
        waitUntil { picker.first.viewModel.westHistory.value != null }
        passTime()
        return picker
    }

    /** Searches [name] in the western picker and adds it with its usage dialog's defaults. */
    private fun addWestern(picker: SelectWestMedicineActivity, name: String) {
        // Types the first three characters (for 阿莫西林胶囊 that is 阿莫西) and taps the suggestion
        // showing the full name, which loads that medicine's results.
        picker.binding.etSearch.setText(name.take(3))
        tap(name)
        waitUntil { picker.searchResultAdapter.medicineResults.any { it.name == name } }
        tap("加入预购")
        fragment(picker, "MedicineUsageSettingDialog").requireView().findViewById<View>(R.id.btn_confirm).performClick()
        // The dialog must be gone before the next medicine is searched, or its tag would still be
        // found.
        waitUntil { picker.supportFragmentManager.findFragmentByTag("MedicineUsageSettingDialog") == null }
    }

    @Test
    fun westernMedicinesArePickedWithTheirUsageAndGoBackToTheForm() {
        val form = form()
        val (picker, intent) = westernPicker(form)
        // On a first opening there is no search history to show.
        assertEquals(View.GONE, picker.binding.llHistory.visibility)
        // names as typed, the keyword highlighted
        picker.binding.etSearch.setText("阿莫")
        waitUntil { picker.searchResultAdapter.keywordResults.size == 2 }
        passTime()
        val suggestion = rows(picker.binding.recyclerViewSearchResult)[0].findViewById<TextView>(R.id.tvMedicineName)
        assertEquals("阿莫西林胶囊", suggestion.text.toString())
        // A span over the first two characters, the typed keyword, marks the highlight.
        assertTrue((suggestion.text as Spanned).getSpans(0, 2, Any::class.java).isNotEmpty())
        tap("阿莫西林胶囊")
        tap("加入预购")
        // the usage dialog: fewer doses a day leave 2 boxes the most that may be bought
        val dialog = fragment(picker, "MedicineUsageSettingDialog").requireView()
        // Three more boxes are chosen first; one dose fewer a day lowers the most that may be
        // bought to 2.
        repeat(3) { dialog.findViewById<View>(R.id.btn_quantity_plus).performClick() }
        dialog.findViewById<View>(R.id.btn_frequency_minus).performClick()
        waitUntil { picker.viewModel.maxBuyCount.value == 2 }
        passTime()
        // the count already chosen comes down to the new most
        assertEquals("2", dialog.findViewById<TextView>(R.id.tv_quantity_value).text.toString())
        repeat(3) { dialog.findViewById<View>(R.id.btn_quantity_plus).performClick() }
        assertEquals("2", dialog.findViewById<TextView>(R.id.tv_quantity_value).text.toString())
        // Further taps keep the count at 2 and raise the limit toast.
        assertEquals("已达到最大限制", toast())
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        passTime()
        assertEquals("1", picker.binding.tvCartCount.text.toString())
        assertEquals("已加预购", viewWithText("已加预购").let { (it as TextView).text.toString() })
        // the cart sheet edits the count
        picker.binding.linCart.performClick()
        val sheet = fragment(picker, "MedicineListBottomDialog").requireView()
        passTime()
        // The cart row's minus brings the count from 2 to 1, the buyCount checked on the form
        // below.
        rows(sheet.findViewById(R.id.rv_medicine_list))[0].findViewById<View>(R.id.iv_minus).performClick()
        passTime()
        sheet.findViewById<View>(R.id.tvConfirmCart).performClick()
        passTime()
        picker.binding.tvConfirmCart.performClick()
        returnResult(picker, form, intent)

        val item = form.cartItems.single()
        // The frequency reads 2 because of the single minus tap in the dialog; the diagnosis comes
        // with the medicine's data.
        assertEquals(listOf("阿莫西林胶囊", "1", "2", "急性上呼吸道感染"), listOf(item.name, item.buyCount, item.frequency.toString(), item.diagnosisContents))
        // the picker opens again with the form's cart and the user's search history
        val (again, _) = westernPicker(form)
        // The second opening shows the earlier search as the first history tag and the cart the
        // form passed in.
        assertEquals(View.VISIBLE, again.binding.llHistory.visibility)
        assertEquals("阿莫西林胶囊", again.binding.flexHistory.getChildAt(0).findViewById<TextView>(R.id.tvHistoryTag).text.toString())
        assertEquals("1", again.binding.tvCartCount.text.toString())
        // a usage dialog that the system recreates (a rotation) has lost its callbacks, so it closes
        again.binding.etSearch.setText("复方甘")
        tap("复方甘草片")
        waitUntil { again.searchResultAdapter.medicineResults.any { it.name == "复方甘草片" } }
        tap("加入预购")
        fragment(again, "MedicineUsageSettingDialog")
        // recreate replaces the activity in the same controller, so the one in screens now refers
        // to the new screen.
        val rotated = screens.last().recreate().get() as SelectWestMedicineActivity
        passTime()
        assertNull(rotated.supportFragmentManager.findFragmentByTag("MedicineUsageSettingDialog"))
    }

    @Test
    fun theWesternCartTakesFiveMedicinesAndEachUserKeepsTheirOwnHistory() {
        val form = form()
        val (picker, _) = westernPicker(form)
        // Five medicines fill the cart to its limit.
        for (name in listOf("苯磺酸氨氯地平片", "阿莫西林胶囊", "复方甘草片", "布洛芬缓释胶囊", "蒙脱石散")) addWestern(picker, name)
        assertEquals("5", picker.binding.tvCartCount.text.toString())
        picker.binding.etSearch.setText("盐酸二")
        tap("盐酸二甲双胍片")
        tap("加入预购")
        assertEquals("处方药品最多只能选择5种", toast())
        // The limit is checked before the sixth medicine's details would be fetched, so no such
        // request reaches the backend.
        assertFalse(backend.requests.any { it.startsWith("GET /app/western/medicine/info/5107") })

        // another pharmacist of the pharmacy, on this device, sees none of these searches; the first sees them again
        backend.table("memberships").add(Gson().toJsonTree(mapOf("userId" to "20002", "pharmacyId" to 101, "roleType" to 2, "latestLoginFlag" to 0)))
        signIn(backend, "13800000002", "101")
        val (other, _) = westernPicker(form())
        assertEquals(View.GONE, other.binding.llHistory.visibility)
        signIn(backend, "13800000001", "101")
        val (mine, _) = westernPicker(form())
        // Six tags: the five added names plus the sixth search, which was kept in history though
        // its add was refused.
        assertEquals(6, mine.binding.flexHistory.childCount)
    }

    @Test
    fun chineseHerbsArePickedWithTheirDoseAndGoBackToTheForm() {
        val form = form()
        // With the Chinese option checked the same add link opens the Chinese picker under request
        // 1002.
        form.binding.includeMedicationInfo.radioBtnChinese.isChecked = true
        form.binding.includeMedicationInfo.tvAddMedicineNo.performClick()
        val (picker, intent) = started(form, SelectChineseMedicineActivity::class.java, 1002)
        // the history answer redraws the page, so it comes before typing (as on the western picker)
        waitUntil { picker.viewModel.chineseHistory.value != null }
        passTime()
        assertEquals(View.VISIBLE, picker.binding.llFirstOpen.visibility)
        // Types the keyword, taps the suggested name, waits for that herb's result and returns its
        // laid-out row.
        fun find(keyword: String, name: String): View {
            picker.binding.etSearch.setText(keyword)
            tap(name)
            waitUntil { picker.adapter.medicines.any { it.name == name } }
            passTime()
            return rows(picker.binding.recyclerViewSearchResult).first { it.findViewById<TextView>(R.id.tvMedicineName).text.toString() == name }
        }
        fun add(row: View, dose: String) {
            row.findViewById<EditText>(R.id.tvDoseValue).setText(dose)
            row.findViewById<View>(R.id.tvAddToCart).performClick()
            passTime()
        }
        fun add(keyword: String, name: String, dose: String) = add(find(keyword, name), dose)
        // the dose steps down to the herb's least (党参 takes 9 to 30 g), not below it
        val dangshen = find("参", "党参")
        // From 9.5 one step down would give 8.5, below 党参's least of 9, so the dose stops at 9.0.
        dangshen.findViewById<EditText>(R.id.tvDoseValue).setText("9.5")
        dangshen.findViewById<View>(R.id.btnDoseMinus).performClick()
        assertEquals("9.0", dangshen.findViewById<EditText>(R.id.tvDoseValue).text.toString())
        add(dangshen, "15")
        // 白术 takes at most 12 g: a larger dose is cut to it
        add("白", "白术", "20")
        // Doses are kept with one decimal: 15 shows as 15.0 and 20 is cut to 白术's 12.0.
        assertEquals(listOf("党参" to "15.0", "白术" to "12.0"), picker.viewModel.unusedEvent.value!!.map { it.name to it.buyCount })
        // the cart sheet: each row keeps its own limit, a row can go
        picker.binding.linCart.performClick()
        val sheet = fragment(picker, "TcmListBottomDialog").requireView()
        passTime()
        val list = sheet.findViewById<RecyclerView>(R.id.rv_medicine_list)
        // 白术 is already at its 12 g most, so its plus changes nothing, while 党参 rises from 15.0 to
        // 16.0.
        rows(list)[1].findViewById<View>(R.id.iv_plus).performClick()
        passTime()
        rows(list)[0].findViewById<View>(R.id.iv_plus).performClick()
        passTime()
        assertEquals(listOf("16.0", "12.0"), rows(list).map { it.findViewById<TextView>(R.id.tv_quantity).text.toString() })
        // The second row, 白术, is removed, leaving one herb in the cart.
        rows(list)[1].findViewById<View>(R.id.iv_delete).performClick()
        passTime()
        sheet.findViewById<View>(R.id.tvConfirmCart).performClick()
        passTime()
        assertEquals("1", picker.binding.tvCartCount.text.toString())
        picker.binding.tvConfirmCart.performClick()
        returnResult(picker, form, intent)
        assertEquals(listOf("党参" to "16.0"), form.chineseCart.map { it.name to it.buyCount })
    }

    @Test
    fun theChineseCartTakesAtMost33Herbs() {
        val form = form()
        // Thirty-four herbs with ids 7001 to 7034 are passed in through start, so the picker opens
        // one over its limit.
        val herbs = (1..34).map { ConsultationChineseMedicineBoAddGroup(7000L + it, "药材$it", "5", 30.0) }
        SelectChineseMedicineActivity.start(form, ArrayList(herbs))
        val (picker, intent) = started(form, SelectChineseMedicineActivity::class.java, 1002)
        picker.binding.tvConfirmCart.performClick()
        passTime()
        // Confirming is refused and the picker stays open until the cart is brought down to 33.
        assertEquals("中药不能超过33种，请调整后再提交", toast())
        assertFalse(picker.isFinishing)
        picker.binding.linCart.performClick()
        val sheet = fragment(picker, "TcmListBottomDialog").requireView()
        passTime()
        rows(sheet.findViewById(R.id.rv_medicine_list))[0].findViewById<View>(R.id.iv_delete).performClick()
        passTime()
        sheet.findViewById<View>(R.id.tvConfirmCart).performClick()
        passTime(1100)
        picker.binding.tvConfirmCart.performClick()
        returnResult(picker, form, intent)
        assertEquals(33, form.chineseCart.size)
    }

    /** The scan page as the western picker's "scan to add" opens it (camera allowed). */
    private fun scanPage(picker: SelectWestMedicineActivity): Pair<ScanDrugActivity, Intent> {
        // With the camera already granted, the scan link opens the scan page at once, under
        // request 12.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        picker.binding.tvAddMedicineNoResult.performClick()
        passTime()
        return started(picker, ScanDrugActivity::class.java, 12)
    }

    @Test
    fun aScannedBarcodeFindsItsDrug() {
        val form = form()
        val (picker, _) = westernPicker(form)
        val (scan, intent) = scanPage(picker)
        // The picker asks the scan page for chronic-disease medicines, and that flag is sent again
        // as chronicNeedFlag=1 in the barcode lookup.
        assertEquals(1, intent.getIntExtra("chronicDiseaseNeed", -1))
        // the camera reads a barcode
        (scan.findViewById<View>(R.id.rim1) as android.view.ViewGroup).getChildAt(0).let { it as RemoteView }.supplyScanResult("6901234500066")
        passTime()
        returnResult(scan, picker, intent)
        waitUntil { picker.searchResultAdapter.medicineResults.isNotEmpty() }
        assertEquals("蒙脱石散", picker.searchResultAdapter.medicineResults.single().name)
        assertTrue(backend.requests.contains("GET /app/western/medicine/infoByNumber/6901234500066?chronicNeedFlag=1"))
    }

    /** Fills an add-drug form field: a text row through its input sheet, a choice row through its options sheet. */
    private fun fill(screen: AddDrugActivity, row: Int, value: String) {
        screen.findViewById<View>(row).performClick()
        passTime()
        // The sheet the row just opened is taken as the last visible tagged fragment with a view.
        val sheet = screen.supportFragmentManager.fragments.last { it.isVisible && it.tag != null && it.view != null }.requireView()
        val input = sheet.findViewById<EditText?>(R.id.et_input)
        // Text rows open a sheet with an input and a confirm button; choice rows open a list whose
        // option is tapped by its text.
        if (input != null) {
            input.setText(value)
            sheet.findViewById<View>(R.id.btn_confirm).performClick()
        } else {
            tap(value)
        }
        passTime()
    }

    @Test
    fun aDrugAddedByHandFromTheScanPageGoesIntoTheCart() {
        val form = form()
        val (picker, pickerIntent) = westernPicker(form)
        val (scan, scanIntent) = scanPage(picker)
        scan.findViewById<View>(R.id.btn_manual_add).performClick()
        // The manual add starts AddDrugActivity under request 321.
        val (add, addIntent) = started(scan, AddDrugActivity::class.java, 321)
        // temporary: no barcode, approval number, maker or images asked for
        assertEquals(View.GONE, add.findViewById<View>(R.id.productCover).visibility)
        add.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming with nothing filled is refused before any field is sent.
        assertEquals("请填写所有必填项", toast())
        fill(add, R.id.row_generic_name, "小儿感冒颗粒")
        fill(add, R.id.row_specification, "6g*10袋")
        fill(add, R.id.row_packaging_unit, "盒")
        fill(add, R.id.row_usage_method, "冲服")
        fill(add, R.id.row_single_dosage, "1")
        fill(add, R.id.row_dosage_unit, "袋")
        fill(add, R.id.row_usage_frequency, "3")
        fill(add, R.id.row_frequency_unit, "次/天")
        passTime()
        add.findViewById<View>(R.id.btn_confirm).performClick()
        // Results unwind in reverse: the add form to the scan page, then the scan page to the
        // picker.
        returnResult(add, scan, addIntent)
        returnResult(scan, picker, scanIntent)
        val drug = picker.viewModel.prescriptionItems.value!!.single()
        assertEquals(listOf("小儿感冒颗粒", "6g*10袋", "1", "3", "999"), listOf(drug.name, drug.specs, drug.dosage, drug.frequency.toString(), drug.source.toString()))
        picker.binding.tvConfirmCart.performClick()
        returnResult(picker, form, pickerIntent)
        assertEquals("小儿感冒颗粒", form.cartItems.single().name)
    }

    /** Picks [image] from the gallery for one of the add-drug form's image sections. */
    private fun pickImage(screen: AddDrugActivity, section: Int, image: File) {
        val list = screen.findViewById<View>(section).findViewById<RecyclerView>(R.id.imagePreviewRecycler)
        // The last child of an image section's list is its add slot.
        list.getChildAt(list.childCount - 1).performClick()
        passTime()
        tap("从相册选择")
        val gallery = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, gallery.intent.action)
        // The gallery's answer is delivered as a file Uri, which the screen then uploads.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // the uploaded image takes the section's add slot
        waitUntil { list.getChildAt(0)?.findViewById<View>(R.id.deleteBtn)?.visibility == View.VISIBLE }
        passTime(1100)
    }

    @Test
    fun aDrugApplicationNeedsItsFieldsANewBarcodeAndItsImages() {
        // the device has a gallery app
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK).setType("image/*"), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.gallery"; name = "Gallery" }
        })
        val host = build(FragmentActivity::class.java, null)
        // A bare FragmentActivity serves as the host, so only the add-drug screen's own checks are
        // exercised.
        AddDrugActivity.start(host, 0, 1)
        val (add, _) = started(host, AddDrugActivity::class.java, 321)
        fun refuses(message: String) {
            // Clearing the toasts keeps an earlier message from passing the check.
            ShadowToast.reset()
            add.findViewById<View>(R.id.btn_confirm).performClick()
            passTime()
            assertEquals(message, toast())
        }
        refuses("请填写所有必填项")
        // a name only the catalogue's off-sale medicines have, and a barcode it already holds
        fill(add, R.id.row_generic_name, "感冒清片")
        // The name check answers with a toast after the field is filled, before any confirm.
        waitUntil { toast() == "药品已经下架，请更换药品" }
        fill(add, R.id.row_generic_name, "清咽滴丸")
        fill(add, R.id.row_barcode, "6901234500011")
        waitUntil { toast() == "药品编码已存在！" }
        fill(add, R.id.row_barcode, "6901234599990")
        fill(add, R.id.row_specification, "20mg*50丸")
        fill(add, R.id.row_approval_number, "国药准字Z20010009")
        fill(add, R.id.row_maker, "天士力")
        fill(add, R.id.row_packaging_unit, "瓶")
        fill(add, R.id.row_usage_method, "含服")
        fill(add, R.id.row_single_dosage, "4")
        fill(add, R.id.row_dosage_unit, "片")
        fill(add, R.id.row_usage_frequency, "3")
        fill(add, R.id.row_frequency_unit, "次/天")
        refuses("请上传商品封面")
        // An 8 by 8 PNG is written to the cache folder as the picked image.
        val image = File(add.cacheDir, "drug.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        pickImage(add, R.id.productCover, image)
        // the shown image is no add slot: a tap on it offers no second image
        add.findViewById<View>(R.id.productCover).findViewById<RecyclerView>(R.id.imagePreviewRecycler).getChildAt(0).performClick()
        passTime()
        assertFalse(screenTexts().contains("从相册选择"))
        refuses("请上传说明书")
        pickImage(add, R.id.instructionManual, image)
        add.findViewById<View>(R.id.btn_confirm).performClick()
        // The application is sent only once both image sections are filled.
        waitUntil { backend.table("drugApplications").any { it.asJsonObject["name"].asString == "清咽滴丸" } }
        val application = backend.table("drugApplications").last().asJsonObject
        assertEquals(listOf("清咽滴丸", "6901234599990", "天士力"), listOf("name", "number", "manufacturer").map { application[it].asString })
        // Two uploads, the cover and the instructions, both taken from the same file.
        assertEquals(2, backend.staff.files.size)
        assertTrue(backend.staff.files.containsKey(application["coverFileUrl"].asString))
        assertEquals(0, application["examineStatus"].asInt)
        // the screen closes with RESULT_OK
        waitUntil { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
    }

    @Test
    fun aCommonChinesePrescriptionIsFoundAndImportedIntoTheChineseCart() {
        // more prescriptions than a page holds
        repeat(10) {
            backend.table("chinesePrescriptions").add(Gson().toJsonTree(mapOf("id" to 9100 + it, "name" to "验方$it", "createTime" to "2026-04-01 09:00:00",
                "diseaseDiagnosisList" to listOf("感冒"), "diseaseSymptomList" to listOf("风寒束表证"),
                "chineseMedicineList" to listOf(mapOf("id" to 6110, "name" to "陈皮", "buyCount" to "6")))))
        }
        val form = form()
        form.binding.includeMedicationInfo.llImportMed.performClick()
        val (import, intent) = started(form, ImportPrescriptionActivity::class.java, 1006)
        waitUntil { import.adapter!!.items.size == 10 }
        assertTrue(import.binding.smartRefreshLayout.autoLoadMore())
        waitUntil { import.adapter!!.items.size == 13 }
        // searching by name
        passTime()
        import.binding.etSearchChronicManager.setText("四")
        import.binding.etSearchChronicManager.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitUntil { import.adapter!!.items.map { it.name } == listOf("四君子汤", "四物汤") }
        passTime()
        rows(import.binding.recyclerView)[0].findViewById<View>(R.id.tvImport).performClick()
        waitUntil { import.isFinishing }
        returnResult(import, form, intent)
        assertEquals(listOf("党参", "白术", "茯苓", "甘草"), form.chineseCart.map { it.name })
        assertTrue(form.binding.includeMedicationInfo.radioBtnChinese.isChecked)
        // Importing fills the Chinese cart with the prescription's herbs, selects the Chinese
        // option and sets its total doses to 7.
        assertEquals("7", form.binding.includeMedicationInfo.chineseMedicineLayout.totalDosesEdit.text.toString())
        assertNotNull(form.firstOption)
    }
}
