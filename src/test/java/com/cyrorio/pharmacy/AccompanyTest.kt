/*
 * Robolectric tests that drive the home screen's accompany tab against a PharmacyBackend, which is
 * started and signed into before each test and stopped after it. openTab builds MainActivity and
 * taps the tab, and services and bookings find its two child list fragments. bookingForm follows
 * the first service to its detail page and booking form by building activities from the recorded
 * start intents, since Robolectric only records started activities and does not launch them. Tests
 * then change backend tables, pull the refresh layouts and wait for the adapters to show the
 * expected rows. They check toasts, activity results and the requests the backend logged.
 */
package com.cyrorio.pharmacy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import backend.PharmacyBackend
import com.cyrorio.pharmacy.bean.accompany.AccompanyAppointmentVo
import com.cyrorio.pharmacy.bean.accompany.AccompanyVo
import com.cyrorio.pharmacy.module.main.AccompanyFragment
import com.cyrorio.pharmacy.module.main.AccompanyListFragment
import com.cyrorio.pharmacy.module.main.MineBookFragment
import com.cyrorio.pharmacy.module.main.ui.AccompanyDetailActivity
import com.cyrorio.pharmacy.module.main.ui.AddAccompanyActivity
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A1–A4: the accompany tab of the home screen: services, booking one, my bookings. */
@RunWith(AppRunner::class)
class AccompanyTest {
    private lateinit var backend: PharmacyBackend
    private lateinit var main: MainActivity
    /**
     * These are the intents bookingForm captured. receiveResult needs them later to route a result
     * back to the activity that asked for it.
     */
    private lateinit var toDetail: Intent
    private lateinit var toForm: Intent

    @Before
    fun setUp() {
        backend = startBackend()
        signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /** Opens the home screen and taps its accompany tab. */
    private fun openTab(): AccompanyFragment {
        // setup() takes MainActivity through create, start and resume so its views exist before
        // the tab is tapped.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        passTime()
        main.findViewById<View>(R.id.linAccompany).performClick()
        passTime()
        // The tab fragment has to be registered under this tag, or the cast fails on null.
        return main.supportFragmentManager.findFragmentByTag("AccompanyFragment") as AccompanyFragment
    }

    /**
     * first throws NoSuchElementException if the tab has not created that child fragment yet.
     */
    private fun services(tab: AccompanyFragment) = tab.childFragmentManager.fragments.first { it is AccompanyListFragment } as AccompanyListFragment
    private fun bookings(tab: AccompanyFragment) = tab.childFragmentManager.fragments.first { it is MineBookFragment } as MineBookFragment

    @Suppress("UNCHECKED_CAST")
    private fun serviceNames(f: AccompanyListFragment) =
        (f.vb.recyclerView.adapter as BaseQuickAdapter<AccompanyVo, *>).items.map { it.name }

    @Suppress("UNCHECKED_CAST")
    private fun booked(f: MineBookFragment) = (f.vb.recyclerView.adapter as BaseQuickAdapter<AccompanyAppointmentVo, *>).items

    /** Taps the first service, then its booking button: the detail and the form, opened with the app's own intents. */
    private fun bookingForm(tab: AccompanyFragment): Pair<AccompanyDetailActivity, AddAccompanyActivity> {
        val list = services(tab)
        // Waits until the list has laid out a holder for position 0, since a click needs a real
        // item view.
        waitUntil { list.vb.recyclerView.findViewHolderForAdapterPosition(0) != null }
        list.vb.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val forDetail = shadowOf(main).nextStartedActivityForResult
        // Clicking a service must start the detail page for result with request code 18, and the
        // detail page must start the form with 17.
        assertEquals(18, forDetail.requestCode)
        toDetail = forDetail.intent
        val detail = Robolectric.buildActivity(AccompanyDetailActivity::class.java, toDetail).setup().get()
        // The booking button is only tapped after the detail title shows the first service, so the
        // form is opened for loaded data.
        waitUntil { detail.binding.tvAccompanyDetailTitle.text == "门诊陪诊" }
        passTime()
        detail.binding.btnAccompanyDetail.performClick()
        val forForm = shadowOf(detail).nextStartedActivityForResult
        assertEquals(17, forForm.requestCode)
        toForm = forForm.intent
        return detail to Robolectric.buildActivity(AddAccompanyActivity::class.java, toForm).setup().get()
    }

    /** Picks [place] ("省 市 区") in the address picker the city field opens. */
    private fun pickCity(form: AddAccompanyActivity, place: String) {
        passTime()
        form.binding.tvSelectCity.performClick()
        // The city field opens a dialog, and its ListView is found by searching the dialog's view
        // tree.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // A depth-first search that returns the first ListView in child order, or null when there
        // is none.
        fun listIn(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }
        val list = listIn(root)!!
        // Checks the row whose item equals place. first throws if the picker has no such entry.
        list.setItemChecked((0 until list.count).first { list.adapter.getItem(it) == place }, true)
        viewWithText("确定").performClick()
    }

    /**
     * The sub-tab titles must appear in this order, with services selected first, and selecting
     * tab 1 must move the pager to page 1.
     */
    @Test
    fun theTabHasTwoSubTabsServicesFirst() {
        val tab = openTab()
        val tabs = tab.vb.tabAccompany
        assertEquals(listOf("陪诊服务", "我的预约"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tab.vb.viewPageTabAccompany.currentItem)
        tabs.getTabAt(1)!!.select()
        passTime()
        assertEquals(1, tab.vb.viewPageTabAccompany.currentItem)
    }

    @Test
    fun servicesPageByTenAndShowTheEmptyView() {
        val tab = openTab()
        val list = services(tab)
        // The first page holds 10 services.
        waitUntil { serviceNames(list).size == 10 }
        assertEquals("门诊陪诊", serviceNames(list).first())
        pullRefreshLayout(list.vb.smartRefreshLayout, more = true)
        // Loading more adds a second page of 2, for 12 in total.
        waitUntil { serviceNames(list).size == 12 }
        assertEquals(listOf("术后陪护", "代办买药"), serviceNames(list).takeLast(2))
        // A second load-more after the short page. The check below shows that it sent no pageNum=3
        // request.
        pullRefreshLayout(list.vb.smartRefreshLayout, more = true)

        // With the services table emptied, the refresh returns nothing, so the empty view must
        // replace the list.
        backend.table("accompanyServices").removeAll { true }
        pullRefreshLayout(list.vb.smartRefreshLayout, more = false)
        waitUntil { list.vb.relNoData.visibility == View.VISIBLE }
        // the last page was short: no third page was asked for
        assertTrue(backend.requests.none { it.startsWith("GET /app/accompany/page?") && "pageNum=3" in it })
        assertEquals(View.GONE, list.vb.recyclerView.visibility)
    }

    @Test
    fun bookingAServiceReturnsToMyBookingsWithTheNewOneOnTop() {
        val tab = openTab()
        val (detail, form) = bookingForm(tab)
        assertEquals("全程陪同挂号、候诊、缴费、取药", detail.binding.tvAccompanyDetailDec.text.toString())
        assertEquals("门诊陪诊", form.binding.serviceTitleTv.text.toString())
        form.binding.editName.setText("钱多多")
        form.binding.editPhone.setText("13912345678")
        pickCity(form, "上海市 上海市 徐汇区")
        // The picked place is shown with its parts joined without spaces.
        assertEquals("上海市上海市徐汇区", form.binding.tvSelectCity.text.toString())
        passTime()
        form.binding.btnAddAccompany.performClick()
        waitUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals("提交订单成功", ShadowToast.getTextOfLatestToast())

        // Replays the form's OK result to the detail page, which must then finish with OK itself.
        // That result goes on to MainActivity, which must switch to the bookings page (index 1).
        shadowOf(detail).receiveResult(toForm, Activity.RESULT_OK, null)
        assertTrue(detail.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        shadowOf(main).receiveResult(toDetail, Activity.RESULT_OK, null)
        assertEquals(1, tab.vb.viewPageTabAccompany.currentItem)
        val mine = bookings(tab)
        waitUntil { booked(mine).firstOrNull()?.name == "钱多多" }
        val top = booked(mine).first()
        // The new booking carries service id "1", the picked district, the mobile number entered
        // and the nested service's name.
        assertEquals(listOf("1", "徐汇区", "13912345678", "门诊陪诊"), listOf(top.accompanyId, top.districtName, top.mobile, top.accompany?.name))
        // Two rows: the new booking plus the one the backend already held.
        assertEquals(2, booked(mine).size)
    }

    @Test
    fun aBookingNeedsANameAValidMobileAndACity() {
        // Validation runs in a fixed order: name, then mobile format, then city. Each submit fixes
        // the previous fault and expects the next message.
        val (_, form) = bookingForm(openTab())
        fun submit(expected: String) {
            passTime()
            form.binding.btnAddAccompany.performClick()
            assertEquals(expected, ShadowToast.getTextOfLatestToast())
        }
        form.binding.editPhone.setText("13912345678")
        submit("请填写就诊人姓名")
        form.binding.editName.setText("钱多多")
        // Ten digits, one short of a mobile number, so the format check must fail.
        form.binding.editPhone.setText("1391234567")
        submit("请检查手机号格式")
        form.binding.editPhone.setText("13912345678")
        submit("请选择所在地")
        passTime()
        assertFalse(form.isFinishing)
        // None of the rejected submits may reach the backend or close the form.
        assertTrue(backend.requests.none { it.startsWith("POST /app/accompany/appointment") })
    }

    @Test
    fun myBookingsRefreshAndLoadMore() {
        // Adds ten bookings whose createTime rises with i, so the tenth added is the newest.
        repeat(10) { i ->
            backend.table("accompanyAppointments").add(JsonObject().apply {
                addProperty("id", (10 + i).toString()); addProperty("userId", "20001"); addProperty("accompanyId", "2")
                addProperty("name", "患者$i"); addProperty("mobile", "1390000010$i"); addProperty("createTime", "2026-11-1$i 10:00:00")
            })
        }
        val tab = openTab()
        tab.vb.tabAccompany.getTabAt(1)!!.select()
        passTime()
        val mine = bookings(tab)
        waitUntil { booked(mine).size == 10 }
        // Bookings come newest first, so the last one added is on top.
        assertEquals("患者9", booked(mine).first().name)
        pullRefreshLayout(mine.vb.smartRefreshLayout, more = true)
        waitUntil { booked(mine).size == 11 }
        // The second page holds the one booking that was in the table before this test, making 11.
        assertEquals("王芳", booked(mine).last().name)
        waitUntil { mine.vb.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val row = mine.vb.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // The top booking points at service id "2", whose title the row must show.
        assertEquals("住院陪护", row.findViewById<TextView>(R.id.tvServiceTitle).text.toString())

        // Deletes the newest added booking, then refreshes. The first page again holds 10: the 9
        // remaining added bookings plus the earlier one.
        backend.table("accompanyAppointments").removeAll { it.asJsonObject["name"].asString == "患者9" }
        pullRefreshLayout(mine.vb.smartRefreshLayout, more = false)
        waitUntil { booked(mine).size == 10 && booked(mine).first().name == "患者8" }
    }
}
