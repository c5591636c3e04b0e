// Stand-in for AndroidPicker's DateWheelLayout (com.github.gzu-liyujiang.AndroidPicker, JitPack only): year/month/day wheels built from NumberPickers.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Three linked wheels; the month and day ranges follow the chosen year/month and the range given
 * to {@link #setRange}. Each wheel is followed by its label ("年", "月", "日" unless changed).
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private DateEntity start = DateEntity.target(2000, 1, 1);
    private DateEntity end = DateEntity.today();
    private boolean resetWhenLinkage = true;
    private int dateMode;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = wheel(context);
        yearLabel = label(context, "年");
        monthWheel = wheel(context);
        monthLabel = label(context, "月");
        dayWheel = wheel(context);
        dayLabel = label(context, "日");
        yearWheel.setOnValueChangedListener((p, o, n) -> relink());
        monthWheel.setOnValueChangedListener((p, o, n) -> relink());
        setRange(start, end, end);
    }

    private NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** 0: year-month-day (the only mode the app uses) */
    public void setDateMode(int dateMode) {
        // The mode is only stored here, and all three wheels stay shown. In the library, a mode
        // such as year-month hides a wheel.
        this.dateMode = dateMode;
    }

    public TextView getYearLabelView() {
        return yearLabel;
    }

    public TextView getMonthLabelView() {
        return monthLabel;
    }

    public TextView getDayLabelView() {
        return dayLabel;
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue != null ? startValue : DateEntity.target(2000, 1, 1);
        end = endValue != null ? endValue : DateEntity.today();
        if (end.toValue() < start.toValue()) {
            end = start;
        }
        DateEntity initial = defaultValue != null ? defaultValue : end;
        if (initial.toValue() < start.toValue()) initial = start;
        if (initial.toValue() > end.toValue()) initial = end;
        yearWheel.setMinValue(start.getYear());
        yearWheel.setMaxValue(end.getYear());
        yearWheel.setValue(initial.getYear());
        relink();
        monthWheel.setValue(initial.getMonth());
        relink();
        dayWheel.setValue(initial.getDay());
    }

    private void relink() {
        int year = yearWheel.getValue();
        int minMonth = year == start.getYear() ? start.getMonth() : 1;
        int maxMonth = year == end.getYear() ? end.getMonth() : 12;
        int month = resetWhenLinkage ? minMonth : clamp(monthWheel.getValue(), minMonth, maxMonth);
        monthWheel.setMinValue(minMonth);
        monthWheel.setMaxValue(maxMonth);
        monthWheel.setValue(month);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = (year == start.getYear() && month == start.getMonth()) ? start.getDay() : 1;
        int maxDay = (year == end.getYear() && month == end.getMonth()) ? Math.min(end.getDay(), days) : days;
        int day = resetWhenLinkage ? minDay : clamp(dayWheel.getValue(), minDay, maxDay);
        dayWheel.setMinValue(minDay);
        dayWheel.setMaxValue(maxDay);
        dayWheel.setValue(day);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    public void setTextSize(float size) {
        yearLabel.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
        monthLabel.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
        dayLabel.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextColor(int color) {
        yearLabel.setTextColor(color);
        monthLabel.setTextColor(color);
        dayLabel.setTextColor(color);
    }

    /**
     * The body is empty in this stub, so the selected row is never drawn bold. The library applies
     * this setting.
     */
    public void setSelectedTextBold(boolean bold) {
    }

    /**
     * NumberPicker.setTextSize exists only from API 29, so older devices ignore this. It also
     * resizes every row of a wheel, not only the selected one as in the library.
     */
    public void setSelectedTextSize(float size) {
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            yearWheel.setTextSize(size);
            monthWheel.setTextSize(size);
            dayWheel.setTextSize(size);
        }
    }

    public void setSelectedTextColor(int color) {
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            yearWheel.setTextColor(color);
            monthWheel.setTextColor(color);
            dayWheel.setTextColor(color);
        }
    }

    /**
     * The body is empty in this stub, so the library's indicator lines around the selected row are
     * neither added nor removed.
     */
    public void setIndicatorEnabled(boolean enabled) {
    }

    private boolean curtainEnabled;
    private int curtainColor;
    private float curtainRadius;

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        applyCurtain();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        applyCurtain();
    }

    public void setCurtainRadius(float radius) {
        curtainRadius = radius;
        applyCurtain();
    }

    /**
     * The curtain here becomes the background of the whole layout. The library draws it only as a
     * band behind the selected row of each wheel.
     */
    private void applyCurtain() {
        if (!curtainEnabled) {
            setBackground(null);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(curtainColor);
        drawable.setCornerRadius(curtainRadius);
        setBackground(drawable);
    }

    /** false keeps the chosen month/day (clamped) when the year or month changes */
    public void setResetWhenLinkage(boolean reset) {
        resetWhenLinkage = reset;
    }
}
