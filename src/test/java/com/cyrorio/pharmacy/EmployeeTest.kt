/*
 * Robolectric tests for the employee list and the add/edit form, run against a PharmacyBackend
 * started before each test and stopped after it, signed in as pharmacy 101. `openList` keeps its
 * controller in `listScreen` so a test can resume the list later. The row helpers find rows by the
 * name shown, and `loaded` waits until the shown names equal an exact ordered list. Tests change
 * backend tables directly to simulate outside edits, drive the screens, then read the backend's
 * rows to confirm what the app sent.
 */
package com.cyrorio.pharmacy

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import backend.PharmacyBackend
import com.cyrorio.pharmacy.module.usercenter.ui.AddEmployeeActivity
import com.cyrorio.pharmacy.module.usercenter.ui.EmployeeListActivity
import com.cyrorio.pharmacy.widget.switchbutton.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** E1–E5: the employees of the bound pharmacy (Mine → 员工管理): list, online switch, delete, add, edit. */
@RunWith(AppRunner::class)
class EmployeeTest {
    /**
     * A fresh backend per test, so one test's table edits never reach another.
     */
    private lateinit var backend: PharmacyBackend

    @Before
    fun setUp() {
        backend = startBackend()
        signIn(backend, pharmacyId = "101")
    }

    @After
    fun tearDown() = backend.stop()

    /** The list as the Mine tab's employee row opens it. */
    private lateinit var listScreen: ActivityController<EmployeeListActivity>

    private fun openList(): EmployeeListActivity {
        // Launches the list through the shared `start` helper and keeps the controller so
        // `comeBack` can later bring this same instance back to the foreground.
        listScreen = start(Intent(ApplicationProvider.getApplicationContext(), EmployeeListActivity::class.java))
        return listScreen.get()
    }

    private fun rowsOf(a: EmployeeListActivity) = a.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).rows()

    private fun names(a: EmployeeListActivity) = rowsOf(a).map { it.findViewById<TextView>(R.id.tvName).text.toString() }

    /**
     * `first` throws when no row shows that name, which fails the test at the lookup.
     */
    private fun row(a: EmployeeListActivity, name: String) = rowsOf(a).first { it.findViewById<TextView>(R.id.tvName).text == name }

    /**
     * The comparison covers both order and count, so an extra or missing employee keeps it
     * waiting. The following passTime lets pending main-looper work settle before assertions.
     */
    private fun loaded(a: EmployeeListActivity, vararg expected: String): EmployeeListActivity {
        waitUntil { names(a) == expected.toList() }
        passTime()
        return a
    }

    /**
     * Time is advanced before the click so layout and pending posts finish and the view's listener
     * is in place.
     */
    private fun tap(v: View) {
        passTime()
        v.performClick()
    }

    @Test
    fun theListShowsTheEmployeesAndReloadsOnReturn() {
        val a = loaded(openList(), "王芳", "赵强")
        val wang = row(a, "王芳")
        assertEquals("13900000011", wang.findViewById<TextView>(R.id.tvPhone).text)
        // online: the role shows and the switch is on; a woman's avatar
        assertEquals("调配", wang.findViewById<TextView>(R.id.tvRole).text)
        assertEquals(View.VISIBLE, wang.findViewById<View>(R.id.tvRole).visibility)
        assertTrue(wang.findViewById<SwitchButton>(R.id.switchStatus).isChecked)
        // `createdFromResId` tells which mipmap the avatar was inflated from, so gender is checked
        // by resource, not by pixels.
        assertEquals(R.mipmap.ic_user_women, shadowOf(wang.findViewById<ImageView>(R.id.ivAvatar).drawable).createdFromResId)
        val zhao = row(a, "赵强")
        assertEquals(View.GONE, zhao.findViewById<View>(R.id.tvRole).visibility)
        assertFalse(zhao.findViewById<SwitchButton>(R.id.switchStatus).isChecked)
        assertEquals(R.mipmap.ic_user_men, shadowOf(zhao.findViewById<ImageView>(R.id.ivAvatar).drawable).createdFromResId)

        // another device changed the staff meanwhile: coming back shows it
        backend.table("employees").remove(backend.row("employees", "userId", "30002"))
        listScreen.comeBack()
        loaded(a, "王芳")
    }

    @Test
    fun theSwitchTurnsAnEmployeeOnlineAndOff() {
        val a = loaded(openList(), "王芳", "赵强")
        // 赵强 starts offline, so this tap turns him online; his role text appears only once the
        // backend has answered.
        tap(row(a, "赵强").findViewById(R.id.switchStatus))
        waitUntil { row(a, "赵强").findViewById<TextView>(R.id.tvRole).text == "核对/发药" }
        assertEquals(1, backend.row("employees", "userId", "30002")!!["onlineStatus"].asInt)
        assertTrue(backend.requests.any { it.startsWith("POST /app/pharmacy/user/oneline/switch") })

        tap(row(a, "王芳").findViewById(R.id.switchStatus))
        // Polls the backend first, then the row, because the switch request and the list refresh
        // finish at different times.
        waitUntil { backend.row("employees", "userId", "30001")!!["onlineStatus"].asInt == 0 }
        waitUntil { row(a, "王芳").findViewById<View>(R.id.tvRole).visibility == View.GONE }
    }

    @Test
    fun deleteAsksFirstAndRemovesTheEmployee() {
        val a = loaded(openList(), "王芳", "赵强")
        tap(row(a, "赵强").findViewById(R.id.btnDelete))
        // the delete button asks (it does not open the editor)
        assertNull(shadowOf(a).peekNextStartedActivity())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(screenTexts(windowsOf(a)).contains("确定要删除员工 赵强 吗？"))
        // Cancelling must leave the backend row in place, which the next assertion checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        passTime()
        assertTrue(backend.row("employees", "userId", "30002") != null)

        tap(row(a, "赵强").findViewById(R.id.btnDelete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        loaded(a, "王芳")
        assertNull(backend.row("employees", "userId", "30002"))
    }

    @Test
    fun addAnEmployeeWithRoleGenderAndSignature() {
        val list = loaded(openList(), "王芳", "赵强")
        tap(list.findViewById(R.id.btnAddEmployee))
        // `follow` opens the activity that the list's add button just launched, as an
        // AddEmployeeActivity.
        val a = follow<AddEmployeeActivity>(list)
        assertTrue("新增员工" in screenTexts(windowsOf(a)))
        val roles = a.binding.glRole
        // The role buttons are built from the backend's roleTypes table after a request, hence the
        // wait for all three.
        waitUntil { roles.childCount == 3 }
        assertEquals(listOf("调配", "核对/发药", "收银"), roles.children.map { (it as RadioButton).text.toString() }.toList())
        // the first role is chosen by default; picking another unchecks it
        assertTrue((roles.getChildAt(0) as RadioButton).isChecked)
        tap(roles.getChildAt(2))
        assertEquals(listOf(false, false, true), roles.children.map { (it as RadioButton).isChecked }.toList())

        a.binding.etName.setText("周小燕")
        a.binding.etPhone.setText("13900000099")
        a.binding.rbFemale.isChecked = true
        // Drawing needs a laid-out canvas, so the stroke waits until the view has a width.
        waitUntil { a.binding.paintView.width > 0 }
        stroke(a.binding.paintView)
        // Confirming stores the drawing; saving without this step is refused, as the next test
        // shows.
        tap(a.binding.btnConfirmSignature)
        waitUntil { ShadowToast.getTextOfLatestToast() == "签名已保存" }
        tap(a.binding.btnSave)
        waitUntil { a.isFinishing }

        val saved = backend.row("employees", "mobile", "13900000099")!!
        assertEquals("周小燕", saved["name"].asString)
        // The third role button saves as roleType 4 in this backend data, and the female radio
        // saves as gender 0.
        assertEquals(4, saved["roleType"].asInt)
        assertEquals(0, saved["gender"].asInt)
        assertEquals(101, saved["pharmacyId"].asInt)
        // the signature drawn is the file the backend keeps
        assertTrue(backend.staff.files.getValue(saved["signUrl"].asString).isNotEmpty())

        listScreen.comeBack()
        loaded(list, "王芳", "赵强", "周小燕")
    }

    @Test
    fun theFormRefusesAMissingNamePhoneOrSignature() {
        // Empties the roleTypes JSON array one element at a time, so the form gets no roles to
        // show.
        backend.table("roleTypes").apply { while (size() > 0) remove(0) }
        // Launched on its own, without the list, since this test only exercises validation.
        val a = launch<AddEmployeeActivity>(Intent(ApplicationProvider.getApplicationContext(), AddEmployeeActivity::class.java))
        passTime()
        // Asserts the latest toast right after the tap, so these checks must be refused
        // synchronously.
        fun save(expected: String) {
            tap(a.binding.btnSave)
            assertEquals(expected, ShadowToast.getTextOfLatestToast())
        }
        save("请输入店员姓名")
        a.binding.etName.setText("周小燕")
        // Ten digits, one short of a mobile number, which the form refuses.
        a.binding.etPhone.setText("2390000009")
        save("请输入正确的手机号")
        a.binding.etPhone.setText("13900000099")
        save("请先绘制并“确定签名”")
        tap(a.binding.btnConfirmSignature)
        // Confirming before any stroke is refused with its own toast.
        assertEquals("请先绘制签名", ShadowToast.getTextOfLatestToast())
        waitUntil { a.binding.paintView.width > 0 }
        stroke(a.binding.paintView)
        tap(a.binding.btnConfirmSignature)
        waitUntil { ShadowToast.getTextOfLatestToast() == "签名已保存" }
        // the pharmacy offers no role: none can be chosen, and the save is refused
        assertEquals(0, a.binding.glRole.childCount)
        tap(a.binding.btnSave)
        // Polled, unlike the other messages, because this refusal shows after time passes.
        waitUntil { ShadowToast.getTextOfLatestToast() == "请选择员工角色" }
        // clearing the signature asks for it again
        tap(a.binding.btnClearSignature)
        save("请先绘制并“确定签名”")
        assertFalse(a.isFinishing)
        assertNull(backend.row("employees", "mobile", "13900000099"))
    }

    @Test
    fun editFillsTheFormFromTheDetailAndSavesTheChanges() {
        // 赵强 signed before: his signature is a file the backend keeps
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        backend.staff.files["private/sign-30002.png"] = png
        // The detail now points at that file, so the editor can load it into the paint view.
        backend.row("employees", "userId", "30002")!!.addProperty("signUrl", "private/sign-30002.png")

        val list = loaded(openList(), "王芳", "赵强")
        tap(row(list, "赵强").findViewById(R.id.btnEdit))
        // the edit button opens the editor (it does not ask to delete)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        val intent = shadowOf(list).peekNextStartedActivity()
        // The editor receives the employee id as a long extra, 30002 for 赵强.
        assertEquals(30002L, intent.getLongExtra("EMPLOYEE_ID", 0))
        val a = follow<AddEmployeeActivity>(list)
        // The form is filled asynchronously from the detail request.
        waitUntil { a.binding.etName.text.toString() == "赵强" }
        assertEquals("13900000012", a.binding.etPhone.text.toString())
        assertTrue(a.binding.rbMale.isChecked)
        waitUntil { a.binding.glRole.children.any { (it as RadioButton).isChecked } }
        assertEquals("核对/发药", a.binding.glRole.children.first { (it as RadioButton).isChecked }.let { (it as RadioButton).text })
        // `hasDrawn` is true here only through the loaded signature, since the test drew nothing.
        assertTrue(a.binding.paintView.hasDrawn)

        a.binding.etName.setText("赵志强")
        // Choosing the first role saves as roleType 2 in this data.
        tap(a.binding.glRole.getChildAt(0))
        // Re-confirming the loaded signature meets the rule that a confirmed signature must exist
        // before saving.
        tap(a.binding.btnConfirmSignature)
        waitUntil { ShadowToast.getTextOfLatestToast() == "签名已保存" }
        tap(a.binding.btnSave)
        waitUntil { a.isFinishing }

        val saved = backend.row("employees", "userId", "30002")!!
        assertEquals("赵志强", saved["name"].asString)
        assertEquals(2, saved["roleType"].asInt)
        // The row count stays at three, so the edit updated 30002 in place rather than adding an
        // employee.
        assertEquals(3, backend.table("employees").size())
    }
}
