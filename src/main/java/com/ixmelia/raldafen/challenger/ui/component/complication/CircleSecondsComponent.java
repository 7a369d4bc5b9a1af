/*
 * Fills the face behind the dial with a background-colored pie wedge that sweeps clockwise from
 * twelve o'clock as the seconds advance. It draws only in interactive mode. Color comes from the
 * preset's background color and is refreshed on ambient and color changes.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.shared.date.DateUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.PresetColor;
import com.ixmelia.raldafen.shared.settings.enums.WatchOption;

public class CircleSecondsComponent extends BaseComponent {

    private Paint secondsPaint;
    private RectF rect;

    public CircleSecondsComponent(Context context, ComplicationPosition position) {
        super(context, position);
    }

    @Override
    public void initComponent(Position position) {
        secondsPaint = new Paint();
        secondsPaint.setAntiAlias(true);
        secondsPaint.setStrokeWidth(100);
        secondsPaint.setStrokeCap(Paint.Cap.BUTT);

        rect = new RectF();

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        // ignored
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        drawSeconds(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        switchAntialias(inAmbientMode, secondsPaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        final PresetColor presetColor = getPresetColor(isAmbient);

        secondsPaint.setColor(presetColor.getBgColor());
    }

    /**
     * A full minute gives a full circle, and outside CLOCK view the circle is always full.
     */
    private void drawSeconds(Canvas canvas) {
        int seconds = DateUtil.getSeconds(WatchModel.get().getCalendar());
        if (!WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
            seconds = 60;
        }
        // Second 0 is treated as 60, so the top of each minute shows a full circle instead of an
        // empty one.
        if (seconds == 0) {
            seconds = 60;
        }

        // The oval extends 200 scaled units beyond the watch on every side, so the wedge's edge
        // falls outside the visible area and the fill covers the whole face.
        final float width = WatchModel.get().getWatchSize().width() + getScaledSize(200);
        final float height = WatchModel.get().getWatchSize().height() + getScaledSize(200);

        canvas.save();
        rect.set(-getScaledSize(200), -getScaledSize(200), width, height);
        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise. For example, 15 seconds
        // gives 90 degrees, a quarter wedge; useCenter makes it a filled pie slice.
        canvas.drawArc(rect, -90, (seconds / 60f) * 360, true, secondsPaint);
        canvas.restore();
    }

}
