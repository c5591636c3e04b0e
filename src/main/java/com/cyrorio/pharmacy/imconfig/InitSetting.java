/*
 * Empty class; TIMAppService.init creates a new instance on each run.
 */
package com.cyrorio.pharmacy.imconfig;

public class InitSetting {
}
