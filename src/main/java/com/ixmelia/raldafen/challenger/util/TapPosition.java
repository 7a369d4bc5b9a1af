/*
 * Pairs a screen rectangle with an int id, so a tap at x, y can be matched to a target by calling
 * isTouched on each position. Edge ids run from 1 to 4 and named targets from 2000 upward, so the
 * two groups never share a value.
 */
package com.ixmelia.raldafen.challenger.util;

import android.graphics.RectF;

public class TapPosition {

    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    public static final int LEFT = 4;

    public static final int CENTER = 2000;
    public static final int TOP_RIGHT = 2001;
    public static final int TOP_LEFT = 2002;
    public static final int BOTTOM_RIGHT = 2003;
    public static final int BOTTOM_LEFT = 2004;
    public static final int VOLUME_DOWN = 2005;
    public static final int VOLUME_UP = 2006;
    public static final int LOCKER = 2007;
    public static final int PLAYER_PREV = 2008;
    public static final int PLAYER_FF = 2009;
    public static final int BACK = 2010;
    public static final int WEATHER = 2011;
    public static final int ALARM = 2012;
    public static final int MENU = 2013;
    public static final int STOPWATCH = 2014;
    public static final int STEPS = 2015;
    public static final int MUSIC = 2016;
    public static final int PLAY_PAUSE = 2017;

    public static final int COLOR_TAP_1 = 2018;
    public static final int COLOR_TAP_2 = 2019;
    public static final int COLOR_TAP_3 = 2020;

    public RectF tapRect;
    public int positionId;

    /**
     * Keeps the given RectF itself, so later changes to that rectangle move the tap area.
     */
    public TapPosition(RectF rect, int positionId) {
        this.tapRect = rect;
        this.positionId = positionId;
    }

    /**
     * RectF.contains counts the left and top edges but not the right and bottom: for a rect from
     * 0,0 to 100,100, a tap at 100,50 misses.
     */
    public boolean isTouched(float x, float y) {
        return tapRect.contains(x, y);
    }

}
