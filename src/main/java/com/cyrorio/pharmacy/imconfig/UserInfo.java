/*
 * Keeps the signed-in user's ID, token, auto-login flag and type as a lazily loaded singleton. It
 * is persisted as Gson JSON in the "userInfo" preferences under the key "per_user_model".
 */
package com.cyrorio.pharmacy.imconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tuicore.ServiceInitializer;

import java.io.Serializable;

public class UserInfo implements Serializable {
  public static UserInfo instance;

  public String userId;
  public String token;
  public boolean autoLogin;
  public String userType;

  /**
   * Synchronized so that concurrent first calls load only once. If the stored JSON yields no
   * object, a fresh UserInfo is cached instead.
   */
  public static synchronized UserInfo getInstance() {
    if (instance == null) {
      SharedPreferences pref = ServiceInitializer.getAppContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
      String jsonString = pref.getString("per_user_model", "");
      Gson gson = new Gson();
      instance = gson.fromJson(jsonString, new TypeToken<UserInfo>() {
      });
      if (instance == null) {
        instance = new UserInfo();
      }

    }

    return instance;
  }

  /**
   * Writes with commit, which blocks until the value is stored. It does not replace the cached
   * instance.
   */
  public static void save(UserInfo user) {
    SharedPreferences pref = ServiceInitializer.getAppContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = pref.edit();
    Gson gson = new Gson();
    String jsonString = gson.toJson(user);
    editor.putString("per_user_model", jsonString);
    editor.commit();
  }

}
