package com.ixmelia.raldafen.challenger.ui.component.base;

import android.graphics.Canvas;
import android.support.wearable.complications.ComplicationData;

import com.ixmelia.raldafen.challenger.model.Position;

/**
 * A drawable part of the watch face. The face calls initComponent once the screen size is known,
 * then draw on every frame, and the event methods as the watch state changes.
 */
public interface Component {

    void initComponent(Position position);

    void draw(Canvas canvas, boolean isAmbient, Object... data);

    void onAmbientModeChange(boolean ambientMode);

    void onColorChange(boolean ambientMode);

    void onUpdate();

    void onStartAnimation();

    void onStopAnimation();

    void onComplicationUpdate(int watchFaceComplicationId, ComplicationData complicationData);

    void onDestroy();
}
