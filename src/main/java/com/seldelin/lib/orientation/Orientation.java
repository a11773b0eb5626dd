package com.seldelin.lib.orientation;

import android.content.pm.ActivityInfo;

/**
 * Screen orientations with their ActivityInfo.SCREEN_ORIENTATION_* codes; the sensor ones follow
 * the device's position within a family and have no code of their own.
 */
public enum Orientation {
    INVALID(-2),
    UNSPECIFIED(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
    REVERSE_LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE),
    REVERSE_PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT),
    SENSOR_PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT),
    SENSOR_LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE),
    SENSOR_LIE_LEFT(-3),
    SENSOR_LIE_RIGHT(-4),
    SENSOR_HEADSTAND(-5);

    private final int value;

    Orientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isPortrait() {
        return this == PORTRAIT || this == REVERSE_PORTRAIT;
    }

    public boolean isLandscape() {
        return this == LANDSCAPE || this == REVERSE_LANDSCAPE;
    }

    public boolean usesSensor() {
        return name().startsWith("SENSOR_");
    }
}
