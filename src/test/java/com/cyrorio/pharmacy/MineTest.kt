/*
 * Robolectric tests that open MainActivity with the "index" extra set to 2 and drive its
 * MineFragment against a local PharmacyBackend. Before each test the backend is started and signed
 * into, and after each test it is stopped. Every test launches the activity and waits in mine()
 * until the fragment shows the real name and holds a QR code value. It then clicks views and
 * checks texts, started intents, content resolver writes and the requests the backend logged. pkg
 * builds package rows, galleryOf captures what is written for the first gallery entry, and names
 * reads list rows.
 */
package com.cyrorio.pharmacy

import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.PharmacyBackend
import com.cyrorio.pharmacy.module.main.MineFragment
import com.cyrorio.pharmacy.module.main.ui.InvitationLsitActivity
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.cyrorio.pharmacy.module.usercenter.ui.ChronicManagerActivity
import com.cyrorio.pharmacy.module.usercenter.ui.DrugApplyListActivity
import com.cyrorio.pharmacy.module.usercenter.ui.EmployeeListActivity
import com.cyrorio.pharmacy.module.usercenter.ui.FeedbackActivity
import com.cyrorio.pharmacy.module.usercenter.ui.ForeignPrescriptionActivity
import com.cyrorio.pharmacy.module.usercenter.ui.PharmacistActivity
import com.cyrorio.pharmacy.module.usercenter.ui.PrescriptionListActivity
import com.cyrorio.pharmacy.module.usercenter.ui.SetActivity
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.web.WebActivity
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** N1–N7: the "mine" tab. */
@RunWith(AppRunner::class)
class MineTest {
    /**
     * A fresh backend for each test. setUp starts it before signIn, since signing in talks to it.
     */
    private lateinit var backend: PharmacyBackend

    @Before
    fun setUp() {
        backend = startBackend()
        signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("index", 2)).setup().get()

    /** The tab, once its user info and packages arrived. */
    private fun mine(a: MainActivity): MineFragment {
        // The cast throws if no fragment is registered under this tag.
        val m = a.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment
        // Both conditions are awaited, so a test that reads the name views or the QR data does not
        // run before either has arrived.
        waitUntil { m.vb.tvRealName.text.isNotEmpty() && m.viewModel.qrCode.value != null }
        passTime()
        return m
    }

    private fun pkg(name: String, begin: LocalDate, end: LocalDate) = JsonObject().apply {
        addProperty("pharmacyId", 101)
        addProperty("name", name)
        addProperty("type", 1)
        addProperty("effectBeginDate", begin.toString())
        addProperty("effectEndDate", end.toString())
        addProperty("imageQuantity", 10)
        addProperty("imageUseQuantity", 4)
        addProperty("videoQuantity", 5)
        addProperty("videoUseQuantity", 0)
    }

    /** What the first image saved to the gallery (its entry gets id 1) is written into. */
    private fun galleryOf(a: MainActivity) = ByteArrayOutputStream().also { out ->
        shadowOf(a.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), out)
    }

    /**
     * Reads only attached child rows (childCount), not every adapter item, so rows that are not
     * laid out are missed.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }

    @Test
    fun countsAreThePharmacistsConsultationsOfTodayThisMonthAndInAll() {
        // The format the createTime strings are written in.
        val at = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val now = LocalDateTime.now()
        val consultations = backend.table("consultations")
        // Clears any seeded consultations, so the counts come only from the five rows added below.
        consultations.removeAll { true }
        // Worked case: user 20001 has rows at now, yesterday, a month ago and a year ago, so all
        // four count in total and only now counts for today. The month count is now plus yesterday
        // (2), unless today is the 1st and yesterday fell in the previous month (1). The total of
        // 4 means the 20002 row must not be counted.
        for ((user, time) in listOf("20001" to now, "20001" to now.minusDays(1), "20001" to now.minusMonths(1),
            "20001" to now.minusYears(1), "20002" to now)) {
            consultations.add(JsonObject().apply { addProperty("pharmacyUserId", user.toLong()); addProperty("createTime", time.format(at)) })
        }
        val m = mine(launch())
        // The total is awaited first because the counts load asynchronously; the other two are
        // read after it.
        waitUntil { m.vb.tvAllNum.text == "4" }
        assertEquals("1", m.vb.tvTodayNum.text)
        assertEquals(if (now.dayOfMonth > 1) "2" else "1", m.vb.tvMonthNum.text)
    }

    @Test
    fun theUserAndTheBoundPharmacyShow() {
        val m = mine(launch())
        assertEquals("张晓", m.vb.tvRealName.text)
        assertEquals("康宁大药房(中山路店)", m.vb.tvPharmacyName.text)
        assertEquals("13800000001", m.vb.tvJobTitle.text)
        // createdFromResId tells which resource the avatar drawable was built from.
        assertEquals(R.mipmap.ic_user_women, shadowOf(m.vb.imageView.drawable).createdFromResId)
    }

    @Test
    fun packagesInEffectAndPendingShowAsListSingleCardOrEmpty() {
        val a = launch()
        var m = mine(a)
        // two in effect: the list; none pending: the empty view
        assertEquals(View.VISIBLE, m.vb.rvActive.visibility)
        assertEquals(listOf("图文问诊套餐", "视频问诊套餐"), names(m.vb.rvActive))
        val first = m.vb.rvActive.getChildAt(0)
        assertEquals("3次", first.findViewById<TextView>(R.id.tvPicCount).text)
        // Switches to the pending packages. With none pending, the empty view shows and the list
        // is gone.
        m.vb.linUnActive.performClick()
        assertEquals(View.VISIBLE, m.vb.linNoDataUnActive.visibility)
        assertEquals(View.GONE, m.vb.rvUnActive.visibility)

        // one pending (from tomorrow): its single card, after the page reloads on return
        val today = LocalDate.now()
        // Starting tomorrow makes the package pending rather than in effect; it ends a year from
        // today.
        backend.table("packages").add(pkg("新店套餐", today.plusDays(1), today.plusYears(1)))
        val again = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("index", 2)).setup().get()
        m = mine(again)
        m.vb.linUnActive.performClick()
        // A single pending package is shown in the rvUnActiveOne card instead of the rvUnActive
        // list.
        waitUntil { m.vb.rvUnActiveOne.root.visibility == View.VISIBLE }
        assertEquals("新店套餐", m.vb.rvUnActiveOne.tvName.text)
        assertEquals("6次", m.vb.rvUnActiveOne.tvPicCount.text)
        assertEquals("5次", m.vb.rvUnActiveOne.tvVideoCount.text)
        assertEquals(View.GONE, m.vb.linNoDataUnActive.visibility)
    }

    @Test
    fun thePharmacyQrCodeShowsAndALongPressSavesItToTheGallery() {
        val a = launch()
        val m = mine(a)
        // Registered before the click, so the save that follows writes into this stream.
        val gallery = galleryOf(a)
        m.vb.relQRCode.performClick()
        // The QR card opens in a window of its own, so it is looked for across all window roots by
        // its view id; last picks the newest match.
        waitUntil { windowRoots().any { it.findViewById<View?>(R.id.iv_qr_code) != null } }
        passTime()
        val card = windowRoots().last { it.findViewById<View?>(R.id.iv_qr_code) != null }
        assertEquals("康宁大药房(中山路店)", card.findViewById<TextView>(R.id.tv_shop_name).text)
        val qr = (card.findViewById<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable).bitmap
        // The QR bitmap must be square.
        assertEquals(qr.width, qr.height)

        // performLongClick returns true only when a long-click listener consumed the press.
        assertTrue(card.findViewById<ImageView>(R.id.iv_qr_code).performLongClick())
        // The save confirmation is taken to be the newest window.
        val ask = windowRoots().last()
        assertTrue(screenTexts(listOf(ask)).contains("是否保存二维码到相册？"))
        viewWithText("保存").performClick()
        passTime()
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast())
        // single() throws unless exactly one insert was made.
        val insert = shadowOf(a.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/jpeg", insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // decodeByteArray returns null if the written bytes are not an image.
        val saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        assertNotNull("the gallery holds a decodable image", saved)
        assertTrue(saved.width > 0 && saved.height > 0)
        // the entry stops being pending once written
        assertEquals(0, shadowOf(a.contentResolver).updateStatements.single().contentValues.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
    }

    @Test
    fun theInvitationQrCodeShowsThePhoneAndLeadsToThePagedInvitationRecords() {
        val a = launch()
        val m = mine(a)
        val gallery = galleryOf(a)
        m.vb.relMineVisitQRCode.performClick()
        waitUntil { windowRoots().any { it.findViewById<View?>(R.id.iv_qr_content) != null } }
        passTime()
        var card = windowRoots().last { it.findViewById<View?>(R.id.iv_qr_content) != null }
        assertEquals("13800000001", card.findViewById<TextView>(R.id.tv_qr_mobile).text)
        assertTrue(card.findViewById<ImageView>(R.id.iv_qr_content).drawable is BitmapDrawable)
        card.findViewById<View>(R.id.tv_save_qr_code).performClick()
        passTime()
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast())
        assertTrue(BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()) != null)

        // The card is opened a second time, now to reach its invitation list button.
        passTime()
        m.vb.relMineVisitQRCode.performClick()
        waitUntil { windowRoots().any { it.findViewById<View?>(R.id.tv_book_list)?.isShown == true } }
        card = windowRoots().last { it.findViewById<View?>(R.id.tv_book_list)?.isShown == true }
        passTime()
        card.findViewById<View>(R.id.tv_book_list).performClick()
        // nextStartedActivity hands back the started intent and consumes it.
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(InvitationLsitActivity::class.java.name, intent.component!!.className)

        // Built from the captured intent, so any extras the card put in reach the records screen.
        val records = Robolectric.buildActivity(InvitationLsitActivity::class.java, intent).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.rvPharmacyList)
        // The first page holds 10 records; loading more brings the total to 12, so page 2 adds 2.
        waitUntil { list.adapter!!.itemCount == 10 }
        passTime()
        // newest registration first
        assertEquals("长青药店", (list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvPharmacyName)).text)
        val refresh = records.findViewById<SmartRefreshLayout>(R.id.refreshPharmacyList)
        // a pull once the first page has settled
        waitUntil { refresh.state == RefreshState.None }
        // autoLoadMore returns true only if a load actually started, which needs the layout to be
        // idle, hence the wait above.
        assertTrue(refresh.autoLoadMore())
        waitUntil { list.adapter!!.itemCount == 12 }
        assertTrue(backend.requests.any { it.startsWith("GET /app/pharmacy/invitation/list?") && "pageNum=2" in it })
        waitUntil { refresh.state == RefreshState.None }
        assertTrue(refresh.autoRefresh())
        // A refresh asks for page 1 again, making two such requests, and the list drops back to
        // one page of 10.
        waitUntil { backend.requests.count { it.startsWith("GET /app/pharmacy/invitation/list?") && "pageNum=1" in it } == 2 }
        waitUntil { list.adapter!!.itemCount == 10 }
    }

    @Test
    fun theEntryRowsOpenTheirScreens() {
        val a = launch()
        val m = mine(a)
        val screens = listOf(
            m.vb.relPrescription to PrescriptionListActivity::class.java, m.vb.relSign to EmployeeListActivity::class.java,
            m.vb.relMedicineList to DrugApplyListActivity::class.java, m.vb.relForeignPrescription to ForeignPrescriptionActivity::class.java,
            m.vb.relPharmacist to PharmacistActivity::class.java, m.vb.relChronicManager to ChronicManagerActivity::class.java,
            m.vb.relContact to FeedbackActivity::class.java, m.vb.relSet to SetActivity::class.java
        )
        // nextStartedActivity consumes each intent, so each check sees only the screen its own row
        // opened.
        for ((row, screen) in screens) {
            passTime()
            row.performClick()
            assertEquals(screen.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
        // The rows' URLs are the backend's web base with the page path appended directly.
        val web = backend.webUrl("")
        // The token is read as stored by signIn; it defaults to empty if absent.
        val token = AppSetting.getString("user_token", "")
        val pages = listOf(
            m.vb.relSpecialMedicineRegistration to "${web}specialMedicine?token=$token&pharmacyId=101&userType=4",
            m.vb.relQa to "${web}agreement?userType=4&kind=6", m.vb.relAgreement to "${web}agreement?userType=4&kind=2"
        )
        for ((row, url) in pages) {
            passTime()
            row.performClick()
            val page = shadowOf(a).nextStartedActivity
            assertEquals(WebActivity::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra("url"))
        }
    }

    @Test
    fun theGuidesOverTheSignatureAndDrugApplyRowsShowOnce() {
        val first = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("index", 2)).setup()
        val a = first.get()
        val overlay = a.findViewById<View>(R.id.guide_overlay)
        val image = a.findViewById<ImageView>(R.id.iv_guide_image2)
        // The guide first shows ic_guide_4; a click moves it to ic_guide_5, and a second click
        // hides it.
        waitUntil { overlay.visibility == View.VISIBLE }
        assertEquals(R.mipmap.ic_guide_4, shadowOf(image.drawable).createdFromResId)
        overlay.performClick()
        waitUntil { overlay.visibility == View.VISIBLE }
        assertEquals(R.mipmap.ic_guide_5, shadowOf(image.drawable).createdFromResId)
        overlay.performClick()
        passTime()
        assertEquals(View.GONE, overlay.visibility)
        // Destroys the first activity before a second one is launched.
        first.pause().stop().destroy()

        val again = launch()
        mine(again)
        passTime()
        // The relaunched tab keeps the overlay hidden, so having seen the guide carries over to a
        // new activity.
        assertEquals(View.GONE, again.findViewById<View>(R.id.guide_overlay).visibility)
    }
}
