/*
 * Startup initializer for the chat and call UI kit. It is found through AutoService registration
 * and runs after the TIMCommon initializer. init stores itself in the static instance and
 * registers permission-rationale text for the microphone and camera. It then sets call and avatar
 * options, publishes the context through CustomConfigHelper for later lookups, and switches
 * certain Samsung models to the system camera.
 */
package com.cyrorio.pharmacy.imconfig;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.auto.service.AutoService;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerDependency;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerID;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUIInitializer;
import com.tencent.qcloud.tuicore.util.PermissionRequester;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic;
import com.tencent.qcloud.tuikit.tuichat.config.minimalistui.TUIChatConfigMinimalist;

@TUIInitializerID("TIMAppService")
@TUIInitializerDependency({"TIMCommon"})
@AutoService({TUIInitializer.class, ITUIService.class})
public class TIMAppService implements TUIInitializer, ITUIService {
  // Set by init; stays null until the kit has run this initializer.
  public static TIMAppService instance;

  public InitSetting initSetting;

  @Override
  public void init(Context context) {
    Log.e("jdoe","TIMAppService init");
    instance = this;
    initSetting = new InitSetting();
    CharSequence appName = null;
    // The label lookup and the permission texts need the context, so this block runs only when one
    // is supplied.
    if (context != null) {
      PackageManager packageManager = context.getPackageManager();
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      appName = applicationInfo.loadLabel(packageManager);
      if (!TextUtils.isEmpty(appName)) {
        appName.toString();
      }
      // Each PermissionRequestContent supplies the title, reason and denied alert shown for one
      // permission group. The microphone and camera each get their own object.
      PermissionRequester.PermissionRequestContent content = new PermissionRequester.PermissionRequestContent();
      content.setReasonTitle("请求麦克风权限");
      content.setReason("麦克风原因");
      content.setDeniedAlert("麦克风拒绝提示");
      PermissionRequester.setPermissionRequestContent(Manifest.permission_group.MICROPHONE, content);
      PermissionRequester.PermissionRequestContent content1 = new PermissionRequester.PermissionRequestContent();
      content1.setReasonTitle("请求摄像头权限");
      content1.setReason("摄像头原因");
      content1.setDeniedAlert("摄像头拒绝提示");
      PermissionRequester.setPermissionRequestContent(Manifest.permission_group.CAMERA, content1);
    }
    TUIChatConfigs.getGeneralConfig().setEnableMultiDeviceForCall(true);
    TUIChatConfigs.getGeneralConfig().setEnableVirtualBackgroundForCall(false);
    // Must be assigned before the avatar lines below, which resolve theme attributes through this
    // stored context.
    CustomConfigHelper.appContext = context;
    TUIConfig.setEnableGroupGridAvatar(true);
    TUIConfig.setDefaultAvatarImage(TUIThemeManager.getAttrResId(CustomConfigHelper.appContext, R.attr.core_default_user_icon));
    TUIConfig.setDefaultGroupAvatarImage(TUIThemeManager.getAttrResId(CustomConfigHelper.appContext, R.attr.core_default_group_icon_work));
    // The brand check ignores case and the model check matches by prefix. So brand "SAMSUNG" with
    // model "SM-G9650" switches both classic and minimalist chat to the system camera, while
    // "SM-G970" does not.
    if ("samsung".equalsIgnoreCase(TUIBuild.getBrand()) && !TextUtils.isEmpty(TUIBuild.getModel()) && (TUIBuild.getModel().startsWith("SM-G965") || TUIBuild.getModel().startsWith("SM-G960"))) {
      TUIChatConfigClassic.setUseSystemCamera(true);
      TUIChatConfigMinimalist.setUseSystemCamera(true);
    }
    SharedPreferences sharedPreferences = context.getSharedPreferences("TUIKIT_DEMO_SETTINGS", Context.MODE_PRIVATE);
    int style = sharedPreferences.getInt("tuikit_demo_style", 0);
  }
}
