package com.cyrorio.pharmacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import backend.PharmacyBackend
import com.cyrorio.pharmacy.bean.mine.getFullPrivateUrl
import com.cyrorio.pharmacy.module.usercenter.ui.PharmacistActivity
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** F1–F3: the pharmacy's pharmacists (Mine → 我的药师): the list, adding one through the form, editing one. */
@RunWith(AppRunner::class)
class PharmacistTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: PharmacyBackend
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        backend = startBackend()
        signIn(backend, pharmacyId = "101")
    }

    @After
    fun tearDown() = backend.stop()

    /** The screen as the Mine tab's pharmacist row opens it. */
    private fun open(): PharmacistActivity = launch(Intent(context, PharmacistActivity::class.java))

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun await(text: String) = compose.waitUntil(20_000) { shows(text) }

    /** Taps what shows [text] (its click action: the form's save button lies over the bottom of the page). */
    private fun click(text: String) = tap(compose.onNodeWithText(text))

    private fun tap(node: SemanticsNodeInteraction) {
        runCatching { node.performScrollTo() }
        node.performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    private fun fields(): SemanticsNodeInteractionCollection = compose.onAllNodes(hasSetTextAction())

    /** An image of [bytes] size the gallery hands over: a content URI the app's file provider serves. */
    private fun galleryImage(name: String, padTo: Int = 0): Intent {
        val file = File(context.filesDir, name)
        file.outputStream().use {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            if (padTo > 0) it.write(ByteArray(padTo))
        }
        return Intent().setData(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
    }

    /** Taps an image slot, picks "从相册选择" and hands back the image. */
    private fun pick(a: Activity, slot: () -> Unit, image: Intent) {
        slot()
        ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(1) }
        val request = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, image)
        compose.waitForIdle()
    }

    private fun uploads() = backend.requests.count { it.startsWith("POST /app/file/uploadPrivate") }

    @Test
    fun theListShowsThePharmacysPharmacists() {
        open()
        await("陈静")
        assertTrue(shows("13700000001"))
        assertTrue(shows("刘洋"))
        assertTrue(shows("13700000002"))
        // another pharmacy's pharmacist is not listed
        assertFalse(shows("周敏"))
    }

    @Test
    fun addAPharmacistThroughTheForm() {
        val a = open()
        await("陈静")
        click("添加")
        await("基础证件")
        fields()[0].performTextInput("王药师")
        click("请选择药师类型")
        await("执业药师")
        click("中药师")
        fields()[1].performTextInput("13711112222")
        // the ID-card field keeps digits and X only
        fields()[2].performTextInput("33010219-9001011234")
        compose.waitUntil { shows("330102199001011234") }
        click("女")
        click("请选择您的民族")
        click("回族")

        pick(a, { tap(compose.onNodeWithContentDescription("上传身份证人像面")) }, galleryImage("front.png"))
        pick(a, { tap(compose.onNodeWithContentDescription("上传身份证国徽面")) }, galleryImage("back.png"))
        pick(a, { tap(compose.onNodeWithContentDescription("上传个人照片")) }, galleryImage("me.png"))
        pick(a, { tap(compose.onAllNodesWithContentDescription("添加")[0]) }, galleryImage("reg.png"))
        compose.waitUntil(20_000) { uploads() == 4 && compose.onAllNodesWithContentDescription("删除").fetchSemanticsNodes().size == 1 }

        // more registration details: the issue date from the wheel date sheet (today)
        click("填写更多注册证信息")
        tap(compose.onAllNodesWithText("请选择")[0])
        click("确定")

        click("保存")
        await("添加")
        await("王药师")
        val saved = backend.row("pharmacists", "mobile", "13711112222")!!
        assertEquals("王药师", saved["name"].asString)
        assertEquals(3, saved["pharmacistType"].asInt)
        assertEquals("330102199001011234", saved["cardNo"].asString)
        assertEquals(0, saved["gender"].asInt)
        assertEquals("回族", saved["nation"].asString)
        assertEquals(1, saved.getAsJsonArray("registFileUrls").size())
        assertEquals(java.time.LocalDate.now().toString(), saved["registDate"].asString)
        // the avatar is served at the address the app makes of its name
        assertArrayEquals(backend.staff.files.getValue(saved["photoUrl"].asString), URL(getFullPrivateUrl(saved["photoUrl"].asString)).readBytes())
    }

    @Test
    fun theFormRefusesMissingFieldsAndLargeImages() {
        val a = open()
        await("陈静")
        click("添加")
        await("基础证件")
        fun submit(expected: String) {
            click("保存")
            assertEquals(expected, ShadowToast.getTextOfLatestToast())
        }
        submit("请填写姓名")
        fields()[0].performTextInput("王药师")
        submit("请选择药师类型")
        click("请选择药师类型")
        await("执业药师")
        click("执业药师")
        submit("请输入手机号")
        fields()[1].performTextInput("1371111")
        submit("请输入正确的11位手机号")
        fields()[1].performTextReplacement("13711112222")
        submit("请填写身份证号")
        fields()[2].performTextInput("33010219900101")
        submit("请输入正确的身份证号")
        // the rest through the ID-card keyboard the field brought up
        listOf("1", "2", "3", "X").forEach { click(it) }
        compose.waitUntil { shows("33010219900101123X") }
        submit("请选择民族")
        click("请选择您的民族")
        click("汉族")
        submit("请上传身份证人像面")
        // an image over 5 MB is not uploaded
        pick(a, { tap(compose.onNodeWithContentDescription("上传身份证人像面")) }, galleryImage("big.png", padTo = 5 * 1024 * 1024))
        waitUntil { ShadowToast.getTextOfLatestToast() == "图片大小不能超过 5MB" }
        assertEquals(0, uploads())
        submit("请上传身份证人像面")
        assertFalse(backend.requests.any { it.startsWith("POST /app/pharmacist/insert") })
        // an image whose size the gallery does not tell (a file address) is uploaded
        galleryImage("front.png")
        pick(a, { tap(compose.onNodeWithContentDescription("上传身份证人像面")) }, Intent().setData(Uri.fromFile(File(context.filesDir, "front.png"))))
        // the uploaded image takes the sample's place once the app has the answer
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("上传身份证人像面").fetchSemanticsNodes().isEmpty() }
        assertEquals(1, uploads())
        submit("请上传身份证国徽面")
    }

    @Test
    fun editFillsTheFormFromTheDetailAndUpdatesThePharmacist() {
        open()
        await("陈静")
        click("陈静")
        // the detail fills the form: the name, type from the dictionary, the sections with data open
        await("执业药师")
        compose.waitUntil { shows("330102198803154321") }
        assertTrue(shows("13700000001"))
        assertTrue(shows("ZY20200001"))
        assertTrue(shows("2020-03-01"))
        fields()[0].performTextReplacement("陈静怡")
        click("保存")
        await("添加")
        await("陈静怡")
        assertTrue(backend.requests.any { it.startsWith("POST /app/pharmacist/edit") })
        assertFalse(backend.requests.any { it.startsWith("POST /app/pharmacist/insert") })
        assertEquals("陈静怡", backend.row("pharmacists", "userId", "40001")!!["name"].asString)
        assertEquals(3, backend.table("pharmacists").size())
    }
}
