// Stand-in for AndroidPicker's OnDatePickedListener (com.github.gzu-liyujiang.AndroidPicker, JitPack only).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    /** month is 1-based */
    void onDatePicked(int year, int month, int day);
}
