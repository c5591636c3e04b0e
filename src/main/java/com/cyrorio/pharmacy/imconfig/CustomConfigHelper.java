/*
 * Holds a static Context that TIMAppService.init fills for theme lookups.
 */
package com.cyrorio.pharmacy.imconfig;

import android.content.Context;

public class CustomConfigHelper {
  public static Context appContext = null;
}
