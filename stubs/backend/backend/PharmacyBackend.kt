// Stand-in for the app's backend server (the service behind ApiMvvmService), which can't be had: a small HTTP
// server on 127.0.0.1 doing the real work over an in-memory store seeded from data.json, answering under
// /pharmacy-api/ in the app's JSON envelope ({code,msg,data}; pages {code,msg,total,rows}).
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** One request: method, JSON body, the token and pharmacy id it carries, its query parameters. */
class Call(
    val method: String, val body: JsonObject, val token: String?, val pharmacyId: String?,
    val query: Map<String, String> = emptyMap(), val raw: ByteArray = ByteArray(0), val contentType: String? = null
) {
    /** The bytes of the file part of a multipart body: between the part's headers and the closing boundary. */
    fun filePart(): ByteArray {
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) throw Refusal(500, "请选择文件")
        val text = String(raw, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n", text.indexOf("--$boundary")) + 4
        val end = text.indexOf("\r\n--$boundary", start)
        if (start < 4 || end < 0) throw Refusal(500, "请选择文件")
        return raw.copyOfRange(start, end)
    }
}

/** A page of rows, sent as {code,msg,total,rows}. */
class Page(val total: Int, val rows: List<Any?>) {
    companion object {
        /** Page pageNum (from 1) of [list], pageSize rows long (10 unless the call gives it). */
        fun of(c: Call, list: List<Any?>): Page {
            val size = c.query["pageSize"]?.toIntOrNull() ?: 10
            val num = c.query["pageNum"]?.toIntOrNull() ?: 1
            if (size < 1 || num < 1) throw Refusal(500, "分页参数错误")
            return Page(list.size, list.drop((num - 1) * size).take(size))
        }
    }
}

/** An answer that is not "200 + data": a business failure with its code and message. */
class Refusal(val code: Int, message: String) : Exception(message)

class PharmacyBackend(dataFile: File = defaultData()) {
    val gson: Gson = GsonBuilder().serializeNulls().create()
    val store: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    private val routes = ArrayList<Triple<String, Regex, (Call, MatchResult) -> Any?>>()
    private var server: HttpServer? = null

    /** Every request served, as "METHOD path?query", oldest first. */
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** The JSON body each path last received. */
    val lastBodies = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()

    /** Registers a handler for METHOD and a path pattern below /pharmacy-api/ ({name} matches one segment). */
    fun route(method: String, pattern: String, handler: (Call, MatchResult) -> Any?) {
        routes += Triple(method, Regex(pattern.replace(Regex("\\{\\w+}"), "([^/]+)")), handler)
    }

    val accounts = AccountApi(this)
    val staff = StaffApi(this)
    val records = RecordsApi(this)
    val form = FormApi(this)
    val medicines = MedicineApi(this)

    /** Paths below /pharmacy-api/ whose handler writes its own (streamed) response. */
    val streams = LinkedHashMap<String, (HttpExchange) -> Unit>()

    init {
        VersionApi.install(this)
        accounts.install()
        HomeApi(this).install()
        staff.install()
        ChronicApi(this).install()
        MineApi(this).install()
        SettingsApi(this).install()
        PreConsultationApi(this).install()
        AccompanyApi(this).install()
        records.install()
        form.install()
        medicines.install()
        ImApi(this).install()
    }

    fun start(port: Int = 0): PharmacyBackend {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/pharmacy-api/") { exchange -> exchange.use { answer(it) } }
        streams.forEach { (path, handler) -> s.createContext("/pharmacy-api/$path", handler) }
        s.start()
        server = s
        log("listening on 127.0.0.1:${s.address.port}")
        return this
    }

    /** The address of [path] below /pharmacy-api/ on the running server. */
    fun url(path: String) = "http://127.0.0.1:${server!!.address.port}/pharmacy-api/$path"

    /** The address of the web page [path] below the environment's web base (/h5/) on this server. */
    fun webUrl(path: String) = "http://127.0.0.1:${server!!.address.port}/h5/$path"

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/pharmacy-api/")
        val raw = exchange.requestBody.readBytes()
        val text = raw.toString(Charsets.UTF_8)
        val body = runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val rawQuery = exchange.requestURI.rawQuery
        val query = rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").map { part -> java.net.URLDecoder.decode(part, "UTF-8") }
            k to v
        }
        val call = Call(exchange.requestMethod, body, token, exchange.requestHeaders.getFirst("pharmacyid"), query,
            raw, exchange.requestHeaders.getFirst("Content-Type"))
        requests += "${call.method} /$path" + (rawQuery?.let { "?$it" } ?: "")
        lastBodies[path] = body
        val envelope = JsonObject()
        try {
            val (_, match, handler) = routes.firstNotNullOfOrNull { (m, r, h) ->
                if (m == call.method) r.matchEntire(path)?.let { Triple(m, it, h) } else null
            } ?: throw Refusal(404, "接口不存在: ${call.method} /$path")
            val result = handler(call, match)
            envelope.addProperty("code", 200)
            envelope.addProperty("msg", "操作成功")
            if (result is Page) {
                envelope.addProperty("total", result.total)
                envelope.add("rows", gson.toJsonTree(result.rows))
            } else {
                envelope.add("data", gson.toJsonTree(result))
            }
        } catch (r: Refusal) {
            envelope.addProperty("code", r.code)
            envelope.addProperty("msg", r.message)
        }
        log("${call.method} /$path -> ${envelope.get("code")}")
        val bytes = gson.toJson(envelope).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The rows of one collection of the store. */
    fun table(name: String) = store.getAsJsonArray(name)

    /** The rows of a table as objects (the store's own, so changes to them are kept). */
    fun rows(name: String) = table(name).map { it.asJsonObject }

    fun log(message: String) = println("[backend] $message")

    companion object {
        fun defaultData() = File(System.getProperty("pharmacy.backend.data", "stubs/backend/data.json"))

        /** Starts the server on its own: `mvn -q test-compile exec:java` (see README), port from pharmacy.backend.port. */
        @JvmStatic
        fun main(args: Array<String>) {
            PharmacyBackend().start(System.getProperty("pharmacy.backend.port", "8089").toInt())
            Thread.currentThread().join()
        }
    }
}

/** The time now as the app shows times: yyyy-MM-dd HH:mm:ss. */
fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

fun JsonElement?.str(): String? = if (this == null || isJsonNull) null else asString
