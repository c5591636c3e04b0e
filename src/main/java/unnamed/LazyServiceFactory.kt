/*
 * Maps an integer id to a value produced on each call to invoke: most ids build or fetch one
 * object, several return null, several throw, and any id outside 0 to 28 falls through to a
 * Retrofit service proxy. The only state is the immutable serviceId, so nothing is cached between
 * calls. Ids 18 and 19 load window extensions through a classloader and choose an implementation
 * from the SDK and vendor API levels, falling back when loading fails.
 */
package unnamed

import android.os.Build
import android.util.Log

import androidx.window.area.EmptyWindowAreaControllerImpl
import androidx.window.area.SafeWindowAreaComponentProvider
import androidx.window.area.WindowAreaController
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.core.BuildConfig
import androidx.window.core.ConsumerAdapter
import androidx.window.core.ExtensionsUtil
import androidx.window.core.VerificationMode
import androidx.window.layout.SafeWindowLayoutComponentProvider
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi1
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi2
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi6
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi9

import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.VideoCallerAndCalleeAcceptedView
import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.VideoCallerWaitingView

import java.util.HashMap

/**
 * Supplies a lazily created value; which one is chosen by [serviceId].
 */
class LazyServiceFactory(val serviceId: Int) : () -> Any? {

  /**
   * The second argument is not stored; the instance behaves exactly like one built from serviceId
   * alone.
   */
  constructor(serviceId: Int, ignored: Any?) : this(serviceId)

  override fun invoke(): Any? {
    return when (serviceId) {
      0 -> {
        com.cyrorio.pharmacy.module.drug.DrugOptionsRepository.instance
      }
      1 -> {
        // The observer is started before it is returned, so it is already registered for snapshot
        // changes, and whoever receives it has to call stop to unregister it.
        val observer = androidx.compose.runtime.snapshots.SnapshotStateObserver(IndexedCallback(4))
        observer.start()
        observer
      }
      2 -> {
        null
      }
      3 -> {
        throw NullPointerException()
      }
      4 -> {
        throw NullPointerException()
      }
      5 -> {
        androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(1308617531))
      }
      6 -> {
        null
      }
      7 -> {
        androidx.compose.ui.unit.IntOffset(0, 0)
      }
      8 -> {
        androidx.compose.ui.unit.IntOffset(0, 0)
      }
      9 -> {
        null
      }
      10 -> {
        throw NullPointerException()
      }
      11 -> {
        throw NullPointerException()
      }
      12 -> {
        throw NullPointerException()
      }
      13 -> {
        androidx.compose.runtime.retain.ForgetfulRetainedValuesStore
      }
      14 -> {
        null
      }
      15 -> {
        null
      }
      16 -> {
        throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
      }
      17 -> {
        null
      }
      18 -> {
        val extensions = try {
          // A missing classloader and any Throwable thrown while loading both leave extensions
          // null, so the empty controller is chosen below.
          val classLoader = WindowAreaController.Companion::class.java.classLoader
          if (classLoader != null) {
            val extensionsComponent = SafeWindowAreaComponentProvider(classLoader)
            extensionsComponent.a()
          } else {
            null
          }
        } catch (t: Throwable) {
          // The failure is logged only when the build's verification mode is LOG; either way it is
          // swallowed.
          if (BuildConfig.a == VerificationMode.LOG) {
            Log.d(WindowAreaController.a, "Failed to load WindowExtensions")
          }
          null
        }
        // The real controller needs all three conditions: SDK above 29, loaded extensions and a
        // vendor level of at least 3. For example, SDK 30 with level 2 still gets the empty
        // implementation.
        if (Build.VERSION.SDK_INT <= 29 || extensions == null || ExtensionsUtil.a() < 3) {
          EmptyWindowAreaControllerImpl()
        } else {
          val controller = WindowAreaControllerImpl()
          HashMap<Any?, Any?>()
          controller
        }
      }
      19 -> {
        try {
          val classLoader = WindowInfoTracker::class.java.classLoader
          val safeWindowExtensionsProvider = if (classLoader != null) {
            SafeWindowLayoutComponentProvider(classLoader, ConsumerAdapter(classLoader))
          } else null
          // If the provider or its extensions are null, the whole branch yields null instead of a
          // backend.
          safeWindowExtensionsProvider?.a()?.let { WindowExtensions ->
            val adapter = ConsumerAdapter(classLoader!!)
            val vendorApiLevel = ExtensionsUtil.a()
            // Pick the backend matching the vendor extensions API level
            when {
              // Checks run from the highest level to the lowest, so level 7 picks the Api6
              // backend, 1 picks Api1, and 0 or a negative level picks Api0, which takes no
              // extensions.
              vendorApiLevel >= 9 -> ExtensionWindowBackendApi9(WindowExtensions, adapter)
              vendorApiLevel >= 6 -> ExtensionWindowBackendApi6(WindowExtensions, adapter)
              vendorApiLevel >= 2 -> ExtensionWindowBackendApi2(WindowExtensions, adapter)
              vendorApiLevel == 1 -> ExtensionWindowBackendApi1(WindowExtensions, adapter)
              else -> ExtensionWindowBackendApi0()
            }
          }
        } catch (t: Throwable) {
          // Any Throwable thrown while loading or constructing a backend is reported as null.
          null
        }
      }
      20 -> {
        com.cyrorio.pharmacy.bean.accompany.ChronicPatientDetailVo.serializer()
      }
      21 -> {
        com.cyrorio.pharmacy.bean.accompany.ChronicPatientDetailVo.createChildSerializer()
      }
      22 -> {
        VideoCallerAndCalleeAcceptedView.u()
      }
      23 -> {
        VideoCallerWaitingView.f()
      }
      24 -> {
        com.cyrorio.pharmacy.base.mvvm.BaseViewModel.PageStates()
      }
      25 -> {
        com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent<Any?>()
      }
      26 -> {
        com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent<Any?>()
      }
      27 -> {
        com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent<Any?>()
      }
      28 -> {
        com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent<Any?>()
      }
      else -> {
        // Fallback for ApiMvvmService - use default client
        val defaultClient = com.cyrorio.pharmacy.net.RetrofitUtils.instance
        android.util.Log.d("RetrofitUtils", "Providing ApiMvvmService with DEFAULT client")
        // Retrofit.create returns a fresh proxy that implements the interface, so each fallback
        // call builds a new proxy and writes the log line again.
        val retrofit = defaultClient.retrofit
        retrofit.create(com.cyrorio.pharmacy.net.ApiMvvmService::class.java)
      }
    }
  }
}
