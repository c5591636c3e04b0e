/*
 * Drives the main screen under Robolectric against a backend started fresh for each test. The
 * tests cover the workbench contents, tab switching, the first-run guide, the daily notice, the
 * package tip, pharmacy switching, inquiry gating, banner and chip navigation, and IM signature
 * renewal. Each test launches MainActivity through launch and usually waits with loaded until the
 * workbench shows the expected shop and at least one supplier chip. It then clicks views and
 * checks started intents, fragments found by tag, stored settings or backend rows. Several tests
 * destroy one controller and launch again, so state persisted by the first instance is read by the
 * next.
 */
package com.cyrorio.pharmacy

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.PharmacyBackend
import com.blankj.utilcode.util.SPUtils
import com.cyrorio.pharmacy.module.drug.OptionsBottomSheetFragment
import com.cyrorio.pharmacy.module.login.ui.LoginSmsActivity
import com.cyrorio.pharmacy.module.main.AccompanyFragment
import com.cyrorio.pharmacy.module.main.MineFragment
import com.cyrorio.pharmacy.module.main.WorkBenchesFragment
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.cyrorio.pharmacy.module.main.ui.PreConsultationListActivity
import com.cyrorio.pharmacy.module.main.ui.PrescriptionApplyActivity
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.web.WebActivity
import com.cyrorio.pharmacy.widget.switchbutton.CAAuthDialog
import com.cyrorio.pharmacy.widget.switchbutton.NoticeDialog
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUILogin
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
import org.robolectric.android.controller.ActivityController

/** H1 home shell and W1–W4 workbench. */
@RunWith(AppRunner::class)
class HomeTest {
    /**
     * Created in setUp and stopped in tearDown. Tests read its requests, tables, rows and accounts
     * to check server-side effects or to change server-side state.
     */
    private lateinit var backend: PharmacyBackend

    /**
     * The backend is started and signIn runs against it before any activity is launched, so every
     * launch in a test talks to that backend.
     */
    @Before
    fun setUp() {
        backend = startBackend()
        signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * setup() takes the activity through create, start and resume. A null intent gives the default
     * launch; an intent can carry extras such as index.
     */
    private fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /**
     * Looks the workbench up by its fragment tag. The cast throws if that fragment was never
     * added, for example when another tab was picked at launch.
     */
    private fun workbench(a: MainActivity) = a.supportFragmentManager.findFragmentByTag("WorkBenchesFragment") as WorkBenchesFragment

    /**
     * Returns the workbench once it shows the given shop name and at least one supplier chip. The
     * default name is the shop expected right after sign-in. passTime then lets queued work run
     * before the caller asserts.
     */
    private fun loaded(a: MainActivity, shop: String = "康宁大药房(中山路店)"): WorkBenchesFragment {
        val w = workbench(a)
        waitUntil { w.vb.tvShopName.text == shop && chips(w).isNotEmpty() }
        passTime()
        return w
    }

    /**
     * Builds one string per laid-out row of the supplier list, joining name and count with a
     * space, for example "海典ERP 12". Only rows present as children are seen.
     */
    private fun chips(w: WorkBenchesFragment): List<String> = (0 until w.vb.rlvPreConsultation.childCount).map {
        val item = w.vb.rlvPreConsultation.getChildAt(it)
        "${item.findViewById<TextView>(R.id.tvPreConsultationName).text} ${item.findViewById<TextView>(R.id.tvPreConsultationNum).text}"
    }

    /**
     * Waits for the guide overlay to be visible, then clicks it to dismiss it. The ?. lets the
     * wait keep polling while the overlay cannot be found yet.
     */
    private fun dismissGuide(a: MainActivity) {
        waitUntil { a.findViewById<View>(R.id.guide_overlay)?.visibility == View.VISIBLE }
        a.findViewById<View>(R.id.guide_overlay).performClick()
    }

    @Test
    fun workbenchShowsTheBoundPharmacyBannersTipAndSupplierChips() {
        val a = launch().get()
        val w = loaded(a)
        // Chip order and counts come from the backend's data for the bound pharmacy: two
        // suppliers, with 12 and 1.
        assertEquals(listOf("海典ERP 12", "英克ERP 1"), chips(w))
        assertEquals(View.VISIBLE, w.vb.ivSwitchShop.visibility)
        // both banners, and the tip: 5 consultations left in the packages in effect, fewer than 10
        waitUntil {
            listOf(w.vb.bannerViewTop, w.vb.bannerCenter, w.vb.llPackageInfo).all { it.visibility == View.VISIBLE }
        }
        // The bound pharmacy id is stored in AppSetting. The switching test expects it to change
        // to 102.
        assertEquals("101", AppSetting.getString("user_pharmacy_id", ""))
    }

    @Test
    fun tabsSwitchAndTheIndexExtraPicksTheFirst() {
        val a = launch().get()
        dismissGuide(a)
        passTime()
        a.findViewById<View>(R.id.linAccompany).performClick()
        passTime()
        assertTrue(a.supportFragmentManager.findFragmentByTag("AccompanyFragment")!!.isVisible)
        // Switching tabs hides the workbench rather than removing it; it is still found by tag, so
        // the cast in workbench does not throw.
        assertFalse(workbench(a).isVisible)
        // both accompany lists send their page query (@QueryMap maps reach Retrofit without wildcards)
        waitUntil {
            // Both list endpoints must have been requested with page 1 and page size 10. The
            // request strings are matched by prefix and substring, so parameter order does not
            // matter.
            listOf("GET /app/accompany/page?", "GET /app/accompany/appointment/my?").all { list ->
                backend.requests.any { it.startsWith(list) && "pageSize=10" in it && "pageNum=1" in it }
            }
        }
        a.findViewById<View>(R.id.linMine).performClick()
        passTime()
        assertTrue(a.supportFragmentManager.findFragmentByTag("MineFragment")!!.isVisible)

        // A second activity launched with index 2 must open straight on the mine tab and add
        // neither the workbench nor the accompany fragment.
        val mine = launch(Intent().putExtra("index", 2)).get()
        passTime()
        assertTrue(mine.supportFragmentManager.findFragmentByTag("MineFragment") is MineFragment)
        assertNull(mine.supportFragmentManager.findFragmentByTag("WorkBenchesFragment"))
        assertNull(mine.supportFragmentManager.findFragmentByTag("AccompanyFragment") as AccompanyFragment?)
    }

    @Test
    fun theInquiryGuideShowsOnlyOnTheFirstRun() {
        val first = launch()
        // The first launch must show the overlay, and dismissing it sets it to GONE.
        dismissGuide(first.get())
        assertEquals(View.GONE, first.get().findViewById<View>(R.id.guide_overlay).visibility)
        // Destroying the first activity before relaunching means the second instance can only
        // learn of the dismissal from persisted state.
        first.pause().stop().destroy()

        val again = launch().get()
        // loaded is awaited so the new screen has finished its start-up before the overlay is
        // checked to stay hidden.
        loaded(again)
        assertEquals(View.GONE, again.findViewById<View>(R.id.guide_overlay).visibility)
    }

    @Test
    fun theNoticeShowsOncePerDayUnlessNotToBeShownAgain() {
        val first = launch()
        // The notice is a dialog fragment found by its tag; it is added asynchronously, hence the
        // wait.
        waitUntil { first.get().supportFragmentManager.findFragmentByTag("NoticeDialog") != null }
        val notice = first.get().supportFragmentManager.findFragmentByTag("NoticeDialog") as NoticeDialog
        notice.dismiss()
        first.pause().stop().destroy()

        val sameDay = launch().get()
        // the notice comes, and stays hidden
        waitForAnswers()
        // Once pending answers have arrived, the same-day launch must not have added the dialog.
        assertNull(sameDay.supportFragmentManager.findFragmentByTag("NoticeDialog"))

        // the next day it shows again, until "don't remind" is ticked
        SPUtils.getInstance("").put("notice_time_20001_N202612", "2000-01-01")
        val nextDay = launch().get()
        waitUntil { nextDay.supportFragmentManager.findFragmentByTag("NoticeDialog") != null }
        val again = nextDay.supportFragmentManager.findFragmentByTag("NoticeDialog") as NoticeDialog
        // Ticking the box before dismissing is what must suppress later notices, even after the
        // stored time is backdated once more.
        again.vb.cbAgreeNotNotice.isChecked = true
        again.dismiss()
        SPUtils.getInstance("").put("notice_time_20001_N202612", "2000-01-01")
        val later = launch().get()
        waitForAnswers()
        assertNull(later.supportFragmentManager.findFragmentByTag("NoticeDialog"))
    }

    @Test
    fun aClosedPackageTipStaysClosedThatDayForThatPharmacy() {
        val first = launch()
        val w = loaded(first.get())
        waitUntil { w.vb.llPackageInfo.visibility == View.VISIBLE }
        w.vb.ivClose.performClick()
        // Closing the tip makes it INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, w.vb.llPackageInfo.visibility)
        first.pause().stop().destroy()

        val again = launch()
        val w2 = loaded(again.get())
        // The check waits until the view model's qrCode is set and time has passed, so the tip is
        // judged after that start-up load rather than before it.
        waitUntil { again.get().viewModel.qrCode.value != null }
        passTime()
        assertEquals(View.INVISIBLE, w2.vb.llPackageInfo.visibility)
        again.pause().stop().destroy()

        // The closed timestamp is kept per pharmacy id. Setting it for pharmacy 101 to one day
        // (86,400,000 ms) ago must let the next launch show the tip again.
        AppSetting.putString("closed_timestamp_101", (System.currentTimeMillis() - 86_400_000L).toString())
        val nextDay = loaded(launch().get())
        waitUntil { nextDay.vb.llPackageInfo.visibility == View.VISIBLE }
    }

    @Test
    fun switchingPharmacyReloadsTheWorkbench() {
        val a = launch().get()
        val w = loaded(a)
        // Tapping the shop name opens the bottom sheet tagged PharmacySelector.
        w.vb.tvShopName.performClick()
        passTime()
        val sheet = a.supportFragmentManager.findFragmentByTag("PharmacySelector") as OptionsBottomSheetFragment
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        passTime()
        (0 until options.childCount).map { options.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.tvOption)?.text == "康宁大药房(解放路店)" || (it as? TextView)?.text == "康宁大药房(解放路店)" }
            .performClick()

        // The reload is confirmed by the new shop name. The same fragment instance w must then
        // show only that pharmacy's single chip.
        loaded(a, "康宁大药房(解放路店)")
        waitUntil { chips(w) == listOf("海典ERP 1") }
        assertEquals("102", AppSetting.getString("user_pharmacy_id", ""))
        // The membership row for user 20001 and pharmacy 102 must reach latestLoginFlag 1, so the
        // switch is reported to the backend as well as stored locally.
        val membership = backend.rows("memberships")
            .first { it["userId"].asString == "20001" && it["pharmacyId"].asLong == 102L }
        waitUntil { membership["latestLoginFlag"].asInt == 1 }
    }

    @Test
    fun anInquiryOpensTheApplyFormOnlyWithAUsablePackage() {
        val a = launch().get()
        val w = loaded(a)
        // With a package present, the inquiry button opens PrescriptionApplyActivity.
        w.vb.tvAdmission.performClick()
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(PrescriptionApplyActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // Clearing every package row leaves none usable. The next click must show CAAuthDialog and
        // start no activity.
        backend.table("packages").removeAll { true }
        passTime()
        w.vb.tvAdmission.performClick()
        waitUntil { a.supportFragmentManager.findFragmentByTag("CAAuthDialog") != null }
        assertTrue(a.supportFragmentManager.findFragmentByTag("CAAuthDialog") is CAAuthDialog)
        // nextStartedActivity takes the intent off the queue, so the earlier read removed the
        // first start. Null here means the second click started nothing.
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun bannerLinksAndSupplierChipsOpenTheirScreens() {
        val a = launch().get()
        val w = loaded(a)
        // The banner image view is looked for repeatedly because it exists only after the banner
        // has bound its content.
        waitUntil { w.vb.bannerCenter.findViewById<View?>(R.id.banner_image) != null }
        w.vb.bannerCenter.findViewById<View>(R.id.banner_image).performClick()
        // The centre banner's link must open WebActivity with the backend's URL as the url extra.
        val page = shadowOf(a).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals("http://127.0.0.1/h5/activity/3", page.getStringExtra("url"))

        passTime()
        // The second chip is the supplier with count 1 from the first test. Its intent carries the
        // PreConsultationCntVo extra as a string containing YK.
        w.vb.rlvPreConsultation.getChildAt(1).performClick()
        val list = shadowOf(a).nextStartedActivity
        assertEquals(PreConsultationListActivity::class.java.name, list.component!!.className)
        assertTrue(list.getStringExtra("PreConsultationCntVo")!!.contains("YK"))
    }

    @Test
    fun anExpiredImSigIsRenewedAndAFailedRenewalLeadsToSmsLogin() {
        // A 60,000 ms signature lifetime makes each signature expire within the 61,000 ms that
        // passTime advances.
        backend.store.addProperty("imSigLifetimeMs", 60_000)
        val a = launch().get()
        loaded(a)
        // While imEnabled is true the backend can issue a new signature. After expiry, the login
        // must be back to LOGINED with a signature different from the first.
        backend.accounts.account("13800000001")!!.addProperty("imEnabled", true)
        val first = backend.accounts.userSig("20001")
        TUILogin.login(a, 0, "20001", first, null)
        passTime(61_000)
        waitUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        assertTrue(TUILogin.getUserSig() != first)

        // With IM turned off for the account, the next renewal must fail, and the app must start
        // LoginSmsActivity.
        backend.accounts.account("13800000001")!!.addProperty("imEnabled", false)
        passTime(61_000)
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(LoginSmsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
