// Stand-in for the chat service of the app's modified Tencent TUIChat: it registers the app's custom messages
// (the payload's "businessID", or its "type", names the bean that parses it and the holder that draws it) and
// turns IM messages into beans.
package com.tencent.qcloud.tuikit.tuichat

import com.google.gson.JsonParser
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder
import com.tencent.qcloud.tuikit.tuichat.bean.message.*
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.*

object TUIChatService {
    private val beans = HashMap<String, Class<out TUIMessageBean>>()
    private val holders = HashMap<Class<out TUIMessageBean>, Class<out MessageBaseHolder>>()

    // The registrations run once, when this object is first used. Unlike TUIChat's TUIChatService,
    // which is an ITUIService and is started with the application as a TUIInitializer, this object
    // implements neither, so TUICore cannot reach it by name and nothing here runs until the code
    // first touches it.
    init {
        registerCustomMessage("businessID", CustomCaseMessageBean.businessID, CustomCaseMessageBean::class.java, CustomCaseMessageHolder::class.java)
        registerCustomMessage("businessID", CustomExpertConsultationPdfViewMessageBean.businessID, CustomExpertConsultationPdfViewMessageBean::class.java, CustomExpertConsultationPdfViewMessageHolder::class.java)
        registerCustomMessage("businessID", CustomExpertConsultationViewMessageBean.businessID, CustomExpertConsultationViewMessageBean::class.java, CustomExpertConsultationViewMessageHolder::class.java)
        registerCustomMessage("businessID", CustomTipRecipeSendMessageBean.businessID, CustomTipRecipeSendMessageBean::class.java, CustomTipRecipeSendMessageHolder::class.java)
        registerCustomMessage("businessID", CustomVisitDiagnoseMessageBean.businessID, CustomVisitDiagnoseMessageBean::class.java, CustomVisitDiagnoseHolder::class.java)
        registerCustomMessage("businessID", CustomConsultationViewMessageBean.businessID, CustomConsultationViewMessageBean::class.java, null)
        registerCustomMessage("businessID", CustomStartVisitMessageBean.businessID, CustomStartVisitMessageBean::class.java, null)
        registerCustomMessage("businessID", CustomEndVisitMessageBean.businessID, CustomEndVisitMessageBean::class.java, null)
        registerCustomMessage("businessID", CustomVisitsConsultationTimesMessageBean.businessID, CustomVisitsConsultationTimesMessageBean::class.java, null)
        registerCustomMessage("type", CustomConstants.TYPE_DOCTOR_INTRO, CustomDoctorInfoWrapper::class.java, CustomDoctorInfoHolder::class.java)
        registerCustomMessage("type", CustomConstants.TYPE_DRUG_INFO, CustomDrugInfoWrapper::class.java, CustomDrugInfoHolder::class.java)
        registerCustomMessage("type", CustomConstants.TYPE_CUSTOM_TIP, CustomTipInfoWrapper::class.java, CustomTipInfoHolder::class.java)
        registerCustomMessage("type", CustomRecipeMessageBean.type, CustomRecipeMessageBean::class.java, CustomRecipeMessageHolder::class.java)
    }

    /** [keyField] is the payload field ("businessID" or "type") whose value [key] selects [bean]; a null holder shows the bean's display text as a tip. */
    @JvmStatic
    fun registerCustomMessage(keyField: String, key: String, bean: Class<out TUIMessageBean>, holder: Class<out MessageBaseHolder>?) {
        beans["$keyField:$key"] = bean
        holders[bean] = holder ?: TipsMessageHolder::class.java
    }

    /** The bean of [message], its payload parsed. */
    @JvmStatic
    fun createBean(message: V2TIMMessage): TUIMessageBean {
        val bean = beanClassOf(message)?.getDeclaredConstructor()?.newInstance() ?: TextMessageBean()
        bean.setCommonAttribute(message)
        bean.onProcessMessage(message)
        return bean
    }

    @JvmStatic
    fun holderOf(bean: TUIMessageBean): Class<out MessageBaseHolder> = holders[bean.javaClass] ?: TextMessageHolder::class.java

    private fun beanClassOf(message: V2TIMMessage): Class<out TUIMessageBean>? {
        val data = message.customElem?.data ?: return null
        val payload = try {
            JsonParser.parseString(String(data)).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: RuntimeException) {
            null
        } ?: return null
        return listOf("businessID", "type").firstNotNullOfOrNull { field ->
            payload.get(field)?.takeIf { it.isJsonPrimitive }?.asString?.let { beans["$field:$it"] }
        }
    }
}
