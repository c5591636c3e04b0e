/*
 * Tests the pre-consultation list against a local test backend: each test signs in, opens the home
 * shell, taps a supplier chip on the workbench and builds the list activity from the intent that
 * tap started. From there the tests page, search, delete, start consultations and open external
 * prescriptions. They check both the rows the adapter holds and what the backend recorded in its
 * request log and tables. setUp starts a backend for every test and tearDown stops it.
 */
package com.cyrorio.pharmacy

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import backend.PharmacyBackend
import com.cyrorio.pharmacy.module.main.WorkBenchesFragment
import com.cyrorio.pharmacy.module.main.ui.MainActivity
import com.cyrorio.pharmacy.module.main.ui.PreConsultationListActivity
import com.cyrorio.pharmacy.module.main.ui.PrescriptionApplyActivity
import com.cyrorio.pharmacy.module.usercenter.ui.AddForeignPrescriptionActivity
import com.cyrorio.pharmacy.widget.switchbutton.CAAuthDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Runs the page request a pull (or a swipe up) starts, as the refresh layout does. */
fun pullRefreshLayout(layout: com.scwang.smart.refresh.layout.SmartRefreshLayout, more: Boolean) {
    passTime() // the previous pull's finishing animation, during which a new one is ignored
    // The same helper serves both directions: autoLoadMore asks for the next page and autoRefresh
    // for the first, chosen by more.
    if (more) layout.autoLoadMore() else layout.autoRefresh()
    // The long wait after the pull gives the page request time to be answered before the caller
    // inspects the adapter.
    passTime(3000)
}

/** C1–C4: the pre-consultations of a supplier, opened from its chip on the workbench. */
@RunWith(AppRunner::class)
class PreConsultationTest {
    /**
     * Assigned in setUp before every test; the tests read its request log and tables to see what
     * the app asked for and stored.
     */
    private lateinit var backend: PharmacyBackend

    @Before
    fun setUp() {
        // The backend must run before signIn, which is handed it to sign in against.
        backend = startBackend()
        signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /** Taps the workbench chip of [supplier] and opens the list with the intent it starts. */
    private fun open(supplier: String = "海典ERP"): PreConsultationListActivity {
        // setup() drives create, start and resume, so the workbench fragment is attached and can
        // be looked up by tag.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A missing fragment or one of another type makes this cast throw, failing the test at
        // once.
        val w = main.supportFragmentManager.findFragmentByTag("WorkBenchesFragment") as WorkBenchesFragment
        // Re-reads the chip row on every call because the chips arrive after a network load; it
        // yields null until a chip showing supplier is laid out.
        fun chip() = (0 until w.vb.rlvPreConsultation.childCount).map { w.vb.rlvPreConsultation.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvPreConsultationName).text == supplier }
        waitUntil { chip() != null }
        passTime()
        // The wait above means a matching chip exists, so the non-null assertion holds here.
        chip()!!.performClick()
        // nextStartedActivity hands over, and consumes, the intent the chip tap started, so the
        // list gets the same supplier extras a real start would.
        val list = Robolectric.buildActivity(PreConsultationListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The first page has answered once the adapter holds any item.
        waitUntil { list.adapter.items.isNotEmpty() }
        passTime()
        return list
    }

    /**
     * Reads the adapter's items, so rows that are loaded but not laid out on screen are included.
     */
    private fun names(list: PreConsultationListActivity) = list.adapter.items.map { it.patientName }

    /**
     * Only positions that currently have a view holder work; any other position makes the non-null
     * assertion throw.
     */
    private fun row(list: PreConsultationListActivity, position: Int, id: Int): View =
        list.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

    private fun search(list: PreConsultationListActivity, text: String) {
        passTime() // a refresh still finishing ignores the one a search starts
        list.binding.etSearchPre.setText(text)
        // Firing the IME search action is how the keyboard's search key starts the query; setting
        // the text alone does not.
        list.binding.etSearchPre.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * The "&" after the number keeps a count for page 3 from also matching page 30, and it needs
     * pageNum to be followed by another parameter.
     */
    private fun pages(n: Int) = backend.requests.count { it.startsWith("GET /app/preConsultation/page?") && "pageNum=$n&" in it }

    @Test
    fun aSuppliersPendingPreConsultationsPageUntilTheirTotal() {
        val list = open()
        assertEquals("海典ERP", list.baseBinding.tvTitle.text.toString())
        // pending ones of 海典ERP at pharmacy 101, newest first: 10 of 12
        assertEquals(listOf("马超", "王磊", "徐丽", "吴涛", "黄敏", "杨帆", "刘洋", "陈静", "李娜", "王伟"), names(list))
        // The request carries the supplier code from the tapped chip and the pharmacy id of the
        // signed-in account.
        assertTrue(backend.requests.last { "preConsultation/page" in it }.let { "erpSupplier=HD" in it && "pharmacyId=101" in it })
        assertEquals("年龄：36周岁", (row(list, 0, R.id.tv_age) as TextView).text.toString())

        // Page two holds the remaining two pending items: 10 + 2 = 12.
        pullRefreshLayout(list.binding.smartRefreshLayout, more = true)
        waitUntil { list.adapter.items.size == 12 }
        assertEquals(listOf("赵磊", "王芳"), names(list).takeLast(2))
        // the last page was short: no third page is asked for (seen once the refresh after it has answered)
        pullRefreshLayout(list.binding.smartRefreshLayout, more = true)

        pullRefreshLayout(list.binding.smartRefreshLayout, more = false)
        waitUntil { list.adapter.items.size == 10 }
        // Checked only after the refresh has answered, so a third-page request sent by the second
        // load more would have been logged by now.
        assertEquals(0, pages(3))
        // The refresh replaces the 12 loaded rows with the first page again, newest first.
        assertEquals("马超", names(list).first())
    }

    @Test
    fun searchNarrowsToThePatientNameEvenAfterLoadingMoreAndShowsTheEmptyView() {
        val list = open()
        pullRefreshLayout(list.binding.smartRefreshLayout, more = true)
        waitUntil { list.adapter.items.size == 12 }

        // The spaces around the name are there to show that they are dropped before the query is
        // sent.
        search(list, " 王 ")
        // The match needs the encoded name followed directly by "&", so any leftover space in the
        // parameter would fail it.
        waitUntil { backend.requests.any { "patientName=%E7%8E%8B&" in it } }
        // The search result replaces all 12 loaded rows instead of filtering within them, so
        // paging is reset by a search.
        waitUntil { list.adapter.items.size == 3 }
        assertEquals(listOf("王磊", "王伟", "王芳"), names(list))

        search(list, "钱")
        // With no matches the empty view is shown and the list itself is hidden.
        waitUntil { list.binding.relNoData.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.binding.recyclerView.visibility)

        search(list, "")
        // An empty search goes back to the unfiltered first page of 10 and hides the empty view
        // again.
        waitUntil { list.adapter.items.size == 10 }
        assertEquals(View.GONE, list.binding.relNoData.visibility)
    }

    @Test
    fun deletingAPreConsultationRemovesItFromTheListAndTheStore() {
        val list = open()
        // Row 0 is the newest pending item; its id in the store is 14, checked below.
        row(list, 0, R.id.iv_delete).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "删除成功" }
        // The list reloads after the delete, so the former second row becomes the first.
        waitUntil { names(list).first() == "王磊" }
        assertTrue("马超" !in names(list))
        assertTrue(backend.table("preConsultations").none { it.asJsonObject["preConsultationId"].asLong == 14L })
        // after a load more the next page still holds the rest, once
        pullRefreshLayout(list.binding.smartRefreshLayout, more = true)
        // 12 items minus the deleted one leaves 11 across both pages.
        waitUntil { list.adapter.items.size == 11 }
        // A set of the same size shows no row was loaded twice, although one row moved from page
        // two to page one after the delete.
        assertEquals(11, names(list).toSet().size)
    }

    @Test
    fun startingAConsultationOpensTheFormWithThePreConsultationOrTellsThereIsNoPackage() {
        val list = open()
        // Row 1 belongs to the pre-consultation with id 13, which the form receives as an extra.
        row(list, 1, R.id.tv_go_consult).performClick()
        waitUntil { shadowOf(list).peekNextStartedActivity() != null }
        // Taking the intent here consumes it, so the null check at the end sees only what the
        // second tap started.
        val form = shadowOf(list).nextStartedActivity
        assertEquals(PrescriptionApplyActivity::class.java.name, form.component!!.className)
        assertEquals(13L, form.getLongExtra("preConsultationId", 0))

        // With the packages table emptied, starting a consultation must stop at the dialog instead
        // of opening the form.
        backend.table("packages").removeAll { true }
        row(list, 0, R.id.tv_go_consult).performClick()
        waitUntil { list.supportFragmentManager.findFragmentByTag("CAAuthDialog") != null }
        assertTrue(list.supportFragmentManager.findFragmentByTag("CAAuthDialog") is CAAuthDialog)
        // No activity was started by the second tap; only the dialog appeared.
        assertNull(shadowOf(list).nextStartedActivity)
    }

    @Test
    fun anExternalPrescriptionOpensTheForeignPrescriptionFormWithThePatient() {
        // This supplier has a single pending pre-consultation, so row 0 is it.
        val list = open("英克ERP")
        assertEquals(listOf("孙丽"), names(list))
        row(list, 0, R.id.tv_external_prescription).performClick()
        val form = shadowOf(list).nextStartedActivity
        assertEquals(AddForeignPrescriptionActivity::class.java.name, form.component!!.className)
        assertEquals(3L, form.getLongExtra("preConsultId", 0))
        assertEquals("孙丽", form.getStringExtra("patientName"))
        // The gender code passes through unchanged as an int extra, and the age as a long.
        assertEquals(2, form.getIntExtra("patientGenderCode", 0))
        assertEquals(28L, form.getLongExtra("patientAge", 0))
    }
}
