package com.cyrorio.pharmacy;

/**
 * ================================================
 * APP 常量
 * ================================================
 */
public class Constants {

  /**
   * 选择
   */
  public static class Selection {
  }

  /**
   * H5 相关链接
   */
  public static class H5Url {
  }
}
