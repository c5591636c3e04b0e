/*
 * Acts as one factory whose branch is fixed by the selector given at construction and evaluated on
 * each invoke call. Depending on the selector, it returns a shared singleton, a freshly built
 * object or a configured client. Selectors 1 and 5 both return MainRepository.getInstance(), while
 * 6 and 7 construct a new instance on every call. The file-level opt-in and suppressions allow the
 * use of ObjectSerializer and buildSerialDescriptor, and the secondary constructor always maps to
 * selector 14.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.cyrorio.pharmacy.module.usercenter.vm

import android.content.Context
import com.tencent.qcloud.tuikit.tuicallkit.state.GlobalState
import com.cyrorio.pharmacy.AppApplication
import com.cyrorio.pharmacy.module.login.vm.LoginRepository
import com.cyrorio.pharmacy.module.main.vm.MainRepository
import com.cyrorio.pharmacy.module.usercenter.UserAgreementRepository
import com.cyrorio.pharmacy.net.BaseUrlInterceptor
import com.cyrorio.pharmacy.net.HeaderInterceptor
import com.cyrorio.pharmacy.net.RetrofitUtils
import com.cyrorio.pharmacy.widget.CommonBottomDialog
import java.util.concurrent.TimeUnit
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import okhttp3.OkHttpClient

// Supplies shared repositories, HTTP clients and default values, chosen by selector
class SwitchDependencyProvider(val selector: Int) : Function0<Any?> {

    // Descriptor factory for an object serializer; the serializer itself is not needed
    @Suppress("UNUSED_PARAMETER")
    constructor(serializer: ObjectSerializer<*>) : this(14)

    /**
     * Any selector outside 0 to 15, including negative values, falls through to GlobalState.a().
     */
    override fun invoke(): Any? = when (selector) {
        0 -> PrescriptionDetailRepository.lazyDelegate.value
        1 -> MainRepository.getInstance()
        2 -> UserCenterRepository.instance
        3 -> UserAgreementRepository.instance
        4 -> LoginRepository.instance
        5 -> MainRepository.getInstance()
        6 -> UserCenterRepository()
        7 -> RetrofitUtils()
        // Connect, read and write timeouts are each 20 seconds. OkHttp runs application
        // interceptors in the order they are added, so BaseUrlInterceptor runs before
        // HeaderInterceptor.
        8 -> OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(BaseUrlInterceptor())
            .addInterceptor(HeaderInterceptor())
            .build()
        // newBuilder derives this client from the shared base client, so it keeps that client's
        // interceptors and connection pool. A read timeout of 0 means no read timeout in OkHttp,
        // and pings are sent every 10 seconds.
        9 -> RetrofitUtils.defaultLazy.value.baseClient.value.newBuilder()
            .readTimeout(0, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .pingInterval(10, TimeUnit.SECONDS)
            .build()
        10 -> CommonBottomDialog.defaultCancelClick()
        11 -> CommonBottomDialog.defaultConfirmClick()
        // MODE_PRIVATE limits this preferences file to the app itself.
        12 -> AppApplication.instance!!.getSharedPreferences("app_guides_status", Context.MODE_PRIVATE)
        // Maps each entry's value to the entry. If two entries share a value, associateBy keeps
        // the later one.
        13 -> CharDirectionality.entries.associateBy { it.value }
        14 -> buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT)
        // Selector 15 never returns a value and always throws.
        15 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
        else -> GlobalState.a()
    }
}
