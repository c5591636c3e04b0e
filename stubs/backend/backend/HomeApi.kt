// Part of the backend stand-in: the pharmacist's pharmacies and the bound one, banners, notices, consultation
// packages and pre-consultation counts of the pharmacy a request is made for (its "pharmacyid" header).
package backend

import com.google.gson.JsonObject
import java.time.LocalDate

class HomeApi(private val b: PharmacyBackend) {

    /** The packages of a pharmacy, split by whether today lies before, within or after their term. */
    private fun packages(pharmacyId: Long): Map<String, List<JsonObject>> {
        val today = LocalDate.now().toString()
        return b.rows("packages").filter { it["pharmacyId"].asLong == pharmacyId }.map(::withLeft).groupBy {
            when {
                it["effectEndDate"].asString < today -> "expiredList"
                it["effectBeginDate"].asString > today -> "pendingEffectList"
                else -> "inEffectList"
            }
        }
    }

    /** A copy of a package with what is left of each kind it holds (imageUnUseQuantity, its text "3次", ...). */
    private fun withLeft(p: JsonObject) = p.deepCopy().apply {
        for (kind in listOf("image", "video", "review")) if (has("${kind}Quantity")) {
            val left = get("${kind}Quantity").asLong - (get("${kind}UseQuantity")?.asLong ?: 0)
            addProperty("${kind}UnUseQuantity", left)
            addProperty("${kind}UnUseQuantityStr", "${left}次")
        }
    }

    private fun remaining(list: List<JsonObject>?, kind: String) =
        list.orEmpty().sumOf { it["${kind}Quantity"].asLong - it["${kind}UseQuantity"].asLong }

    fun install() {
        b.route("GET", "app/pharmacy/user/info") { c, _ ->
            val user = b.accounts.user(c)
            val pharmacies = b.rows("pharmacies").associateBy { it["pharmacyId"].asLong }
            mapOf(
                "userId" to user["userId"].asLong, "name" to user["name"].str(), "mobile" to user["mobile"].str(),
                "gender" to user["gender"]?.asLong,
                "pharmacys" to b.accounts.memberships(c).map {
                    val p = pharmacies.getValue(it["pharmacyId"].asLong)
                    mapOf(
                        "pharmacyId" to it["pharmacyId"].asLong, "pharmacyName" to p["pharmacyName"].str(),
                        "pharmacyNo" to p["pharmacyNo"].str(), "roleType" to it["roleType"].asLong,
                        "latestLoginFlag" to it["latestLoginFlag"].asLong
                    )
                }
            )
        }
        // Binds the user to the pharmacy of the request: it becomes the one latest logged into.
        b.route("POST", "app/pharmacy/switch") { c, _ ->
            val id = b.accounts.pharmacy(c)
            b.accounts.memberships(c).forEach {
                it.addProperty("latestLoginFlag", if (it["pharmacyId"].asLong == id) 1 else 0)
            }
            true
        }
        b.route("GET", "app/banner/list") { c, _ ->
            val id = b.accounts.pharmacy(c)
            b.rows("banners").filter { it["publishFlag"].asInt == 1 && (it["pharmacyId"].asLong == id || it["pharmacyId"].asLong == 0L) }
        }
        b.route("GET", "app/messageNotice/latest") { c, _ ->
            b.accounts.user(c)
            b.rows("notices").filter { it["publishFlag"].asInt == 1 }.maxByOrNull { it["publishTime"].asString }
        }
        // Packages of the pharmacy; enough while at least 10 image and video consultations remain in effect.
        b.route("GET", "app/consultation/package/resource") { c, _ ->
            val lists = packages(b.accounts.pharmacy(c))
            val left = remaining(lists["inEffectList"], "image") + remaining(lists["inEffectList"], "video")
            mapOf(
                "expiredList" to lists["expiredList"].orEmpty(), "inEffectList" to lists["inEffectList"].orEmpty(),
                "pendingEffectList" to lists["pendingEffectList"].orEmpty(), "enoughFlag" to (left >= 10)
            )
        }
        // What a new consultation may use: image / video consultations left in the packages in effect.
        b.route("GET", "app/consultation/package/detail") { c, _ ->
            val id = b.accounts.pharmacy(c)
            val inEffect = packages(id)["inEffectList"]
            val form = b.form.settings(id)
            val image = remaining(inEffect, "image")
            val video = remaining(inEffect, "video")
            mapOf(
                "canUseImage" to (image > 0), "canUseVideo" to (video > 0),
                "remainImageQuantity" to image, "remainVideoQuantity" to video,
                "phoneRequired" to (form["phoneRequired"]?.asBoolean == true), "idCardRequired" to (form["idCardRequired"]?.asBoolean == true),
                "linkPharmacistShow" to (form["linkPharmacistShow"]?.asBoolean == true),
                "medicalInsuranceFeeTypeShow" to (form["medicalInsuranceFeeTypeShow"]?.asBoolean == true),
                "coordinateFeeTypeShow" to (form["coordinateFeeTypeShow"]?.asBoolean == true)
            )
        }
        // Pending pre-consultations of the pharmacy counted per ERP supplier.
        b.route("GET", "app/preConsultation/erpList") { c, _ ->
            val id = b.accounts.pharmacy(c)
            b.rows("preConsultations").filter { it["pharmacyId"].asLong == id && it["status"].asInt == 0 }
                .groupBy { it["erpSupplier"].asString }
                .map { (supplier, list) ->
                    mapOf("erpSupplier" to supplier, "erpSupplierOutput" to list[0]["erpSupplierOutput"].str(), "cnt" to list.size.toString())
                }
        }
    }
}
