/*
 * Kotlin no-argument function that, when invoked, passes a fixed "video component failed to
 * initialize, please retry later" message to the stored callback and returns Unit.
 */
package com.cyrorio.pharmacy.imconfig;

import androidx.compose.foundation.lazy.grid.d;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoInitFailureCallback implements Function0 {
  public final int mode;
  public final d callback;

  public VideoInitFailureCallback(d callback, int mode) {
    this.mode = mode;
    this.callback = callback;
  }

  public final Object invoke() {
    int mode = this.mode;
    Unit unit = Unit.INSTANCE;
    d callback = this.callback;
    // Both branches do the same thing, so every mode value gives the same message and result.
    switch (mode) {
      case 0:
        {
          WeakHashMap readyMap = CallEngineReadyKt.readyMap;
          callback.invoke("视频组件初始化失败，请稍后重试");
          return unit;
        }
      default:
        {
          WeakHashMap readyMap = CallEngineReadyKt.readyMap;
          callback.invoke("视频组件初始化失败，请稍后重试");
          return unit;
        }
    }
  }
}
