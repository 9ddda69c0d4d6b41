/*
 * Wraps a single mutable ARGB int so a color can be stored, passed and serialized, and @Keep keeps
 * the class through code shrinking.
 */
package com.symevex.android42.types.impl;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class J42Color implements Serializable {

    /**
     * These constants are shared single instances and setValue changes them in place, so altering
     * one is seen through every reference to it.
     */
    public static final J42Color GREEN = new J42Color(0xff00ff00);
    public static final J42Color RED = new J42Color(0xffff0000);
    public static final J42Color BLUE = new J42Color(0xff0000ff);
    public static final J42Color MAGENTA = new J42Color(0xffff00ff);
    public static final J42Color CYAN = new J42Color(0xff00ffff);
    public static final J42Color YELLOW = new J42Color(0xffffff00);
    public static final J42Color WHITE = new J42Color(0xffffffff);
    public static final J42Color GRAY = new J42Color(0xff888888);

    private int color;

    public J42Color(int value) {
        this.color = value;
    }

    public int getValue() {
        return this.color;
    }

    public void setValue(int value) {
        this.color = value;
    }
}
