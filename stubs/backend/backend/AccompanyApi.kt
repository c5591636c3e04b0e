// Part of the backend stand-in: the accompany (escort) services, paged, and a service's detail; appointments
// booked by a user for the pharmacy of the request, listed newest first, paged.
package backend

import com.google.gson.JsonObject

class AccompanyApi(private val b: PharmacyBackend) {

    private fun services() = b.rows("accompanyServices")

    private fun service(id: String?) = services().firstOrNull { it["id"].str() == id } ?: throw Refusal(500, "服务不存在")

    fun install() {
        b.route("GET", "app/accompany/page") { c, _ ->
            b.accounts.user(c)
            Page.of(c, services())
        }
        b.route("GET", "app/accompany/appointment/my") { c, _ ->
            val userId = b.accounts.user(c)["userId"].asString
            val mine = b.rows("accompanyAppointments").filter { it["userId"].str() == userId }
                .sortedByDescending { it["id"].asLong }
            Page.of(c, mine.map { row -> row.deepCopy().apply { add("accompany", service(row["accompanyId"].str())) } })
        }
        b.route("GET", "app/accompany/{id}") { c, m ->
            b.accounts.user(c)
            service(m.groupValues[1])
        }
        // Books a service for the caller at the pharmacy of the request.
        b.route("POST", "app/accompany/appointment") { c, _ ->
            val userId = b.accounts.user(c)["userId"].asString
            val body = c.body
            val service = service(body["accompanyId"].str())
            val pharmacy = b.rows("pharmacies").firstOrNull { it["pharmacyId"].str() == c.pharmacyId }
            val table = b.table("accompanyAppointments")
            table.add(JsonObject().apply {
                addProperty("id", ((table.maxOfOrNull { it.asJsonObject["id"].asLong } ?: 0L) + 1).toString())
                addProperty("userId", userId)
                addProperty("accompanyId", service["id"].str())
                addProperty("accompanyName", service["name"].str())
                listOf("name", "mobile", "provice", "proviceName", "city", "cityName", "district", "districtName")
                    .forEach { addProperty(it, body[it].str().orEmpty()) }
                addProperty("pharmacyId", pharmacy?.get("pharmacyId").str())
                addProperty("pharmacyName", pharmacy?.get("pharmacyName").str())
                addProperty("abandonFlag", "0")
                addProperty("createTime", now())
            })
            true
        }
    }
}
