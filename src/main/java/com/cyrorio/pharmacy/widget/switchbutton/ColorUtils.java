package com.cyrorio.pharmacy.widget.switchbutton;

import android.content.res.ColorStateList;

public class ColorUtils {
    // Track colors derived from the tint color by shifting its alpha per state
    public static ColorStateList createTrackColors(int tintColor) {
        // ColorStateList uses the first state set that matches, so the combined sets must stay
        // ahead of the single-state ones. A negative entry means that state must be absent.
        return new ColorStateList(new int[][]{new int[]{-16842910, 16842912}, new int[]{-16842910}, new int[]{16842912, 16842919}, new int[]{-16842912, 16842919}, new int[]{16842912}, new int[]{-16842912}}, new int[]{tintColor - -520093696, 268435456, tintColor - -805306368, 536870912, tintColor - -805306368, 536870912});
    }

    // Thumb colors derived from the tint color; the checked state uses the opaque tint
    public static ColorStateList createThumbColors(int tintColor) {
        // The same ordering rule applies. The second and last rows use fixed colors; the rest
        // derive from tintColor.
        return new ColorStateList(new int[][]{new int[]{-16842910, 16842912}, new int[]{-16842910}, new int[]{16842919, -16842912}, new int[]{16842919, 16842912}, new int[]{16842912}, new int[]{-16842912}}, new int[]{tintColor - -1442840576, -4539718, tintColor - -1728053248, tintColor - -1728053248, tintColor | -16777216, -1118482});
    }
}
