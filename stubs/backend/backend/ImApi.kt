// Part of the backend stand-in: what the chat and the AI video consultation report on a consultation: the
// patient's rating of it, the end of an AI consultation, and the patient's recorded video (its uploaded name);
// it also serves the AI doctor's videos.
package backend

import com.google.gson.JsonObject
import java.io.File

class ImApi(private val b: PharmacyBackend) {

    /** The consultation the call's body names; the caller must be logged in. */
    private fun consultation(c: Call): JsonObject {
        b.accounts.user(c)
        val id = c.body["consultationId"].str()?.toLongOrNull()
        return b.rows("consultations").firstOrNull { it["id"].asLong == id }
            ?: throw Refusal(500, "问诊不存在")
    }

    fun install() {
        // A rating of 1 to 5 stars with a remark of at most 50 characters, once per consultation.
        b.route("POST", "app/consultation/valuate/save") { c, _ ->
            val row = consultation(c)
            val satisfaction = c.body["satisfaction"]?.asInt ?: 0
            val remark = c.body["remark"].str().orEmpty()
            if (satisfaction !in 1..5) throw Refusal(500, "请选择评分")
            if (remark.length > 50) throw Refusal(500, "评价内容不能超过50字")
            if (row.has("satisfaction")) throw Refusal(500, "该问诊已评价")
            row.addProperty("satisfaction", satisfaction)
            row.addProperty("remark", remark)
            "评价成功"
        }
        b.route("POST", "app/consultation/end") { c, _ ->
            val row = consultation(c)
            if (row.has("endTime")) throw Refusal(500, "问诊已结束")
            row.addProperty("endTime", now())
            "问诊已结束"
        }
        // The recording must have been uploaded first (app/file/uploadPublic answered its name).
        b.route("POST", "app/im/addAIVideoRecord") { c, _ ->
            val row = consultation(c)
            val name = c.body["videoFileName"].str()
            if (name.isNullOrEmpty() || !b.staff.files.containsKey(name)) throw Refusal(500, "视频文件不存在")
            row.addProperty("videoFileName", name)
            true
        }
        // The AI doctor's videos: the files in stubs/backend/ai-video, sent as they are.
        b.streams["ai/video/"] = { exchange ->
            exchange.use {
                val name = it.requestURI.rawPath.substringAfterLast('/')
                val file = File(PharmacyBackend.defaultData().parentFile, "ai-video/$name")
                if (!file.isFile) {
                    it.sendResponseHeaders(404, -1)
                } else {
                    it.responseHeaders.add("Content-Type", "video/mp4")
                    it.sendResponseHeaders(200, file.length())
                    file.inputStream().use { input -> input.copyTo(it.responseBody) }
                }
                b.log("GET ${it.requestURI.rawPath} -> ${it.responseCode}")
            }
        }
    }
}
