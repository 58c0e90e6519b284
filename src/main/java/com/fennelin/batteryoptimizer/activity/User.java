/*
 * Plain holder for one detail row (label, value text, icon and background color), read by
 * UserCustomAdapter through package access.
 */
package com.fennelin.batteryoptimizer.activity;

import android.graphics.drawable.Drawable;

/**
 * One row of BatteryDetails.
 */
public class User {
    String label;
    String value;
    Drawable icon;
    int color;

    public User(String label, String value, Drawable icon, int color) {
        this.label = label;
        this.value = value;
        this.icon = icon;
        this.color = color;
    }
}
