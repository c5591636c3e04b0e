/*
 * Result listener for an IM SDK build-info call. On success it logs a message; on error it logs
 * the code and the SDK error converted to readable text. Both use the InitSetting tag.
 */
package com.cyrorio.pharmacy.imconfig;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;

class SetBuildInfoCallback implements V2TIMValueCallback<Object> {
  public SetBuildInfoCallback() {
  }

  @Override
  public void onSuccess(Object o) {
    Log.i("InitSetting", "setBuildInfo success");
  }

  @Override
  public void onError(int code, String desc) {
    Log.i("InitSetting", "setBuildInfo code:" + code + " desc:" + ErrorMessageConverter.convertIMError(code, desc));
  }
}
