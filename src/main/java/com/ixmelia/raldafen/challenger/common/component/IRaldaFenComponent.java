package com.ixmelia.raldafen.challenger.common.component;

import android.graphics.Canvas;

import com.ixmelia.raldafen.challenger.common.WatchModel;

/**
 * A part of the face the engine draws, colours and animates.
 */
public interface IRaldaFenComponent {

    void drawComponent(Canvas canvas, int centerX, int centerY, boolean isAmbient, WatchModel watchModel, Object... paramsValue);

    void setColor(Integer... paramsColor);

    void startAnimation();

    void endAnimation();
}
