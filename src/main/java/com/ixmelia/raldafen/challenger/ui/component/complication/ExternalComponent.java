/*
 * Draws one complication slot whose content comes from an outside provider. initComponent takes
 * the slot's design position, sets up the text paint and fetches any data already held for the
 * slot, keyed by the slot enum's ordinal. onComplicationUpdate later replaces that data when an
 * update for the same ordinal arrives. Each interactive frame draws the circle background first,
 * then, when data exists, the tinted icon above the point and the text below it. In ambient mode
 * this override draws the same content only when fullAmbient is set, and otherwise draws nothing.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.wearable.complications.ComplicationData;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ComplicationBgRender;
import com.ixmelia.raldafen.challenger.util.ComplicationDataUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

/**
 * Shows the data another app's complication provider sends for this slot: its icon over the
 * slot's circle background and its short text (or title) below.
 */
public class ExternalComponent extends BaseComponent {

    /**
     * The colour and antialias of this paint follow the mode through onColorChange and
     * onAmbientModeChange.
     */
    private final Paint textPaint = new Paint();
    private Position position;
    private ComplicationData complicationData;

    public ExternalComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        this.position = position;
        Typeface typeface = WatchModel.get().getPrimaryTypeface();
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(getScaledSize(24));
        textPaint.setAntiAlias(true);
        // The slot id is the enum ordinal, the same match used in onComplicationUpdate; the data
        // may be null until a provider has sent something.
        complicationData = ComplicationDataUtil.get().getComplicationData(complicationPosition.ordinal());
        // Starts out with the interactive text colour.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, data);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        // The background comes before the null check, so an empty slot still shows its circle.
        ComplicationBgRender.get().drawCirclePillBackground(canvas, position, true, complicationPosition);
        if (complicationData == null) {
            return;
        }
        if (complicationData.getIcon() != null) {
            Drawable icon = complicationData.getIcon().loadDrawable(context);
            // The icon is a square two halves wide, centred on the slot point moved 22 design
            // units up; for a point at y 100 its centre is at design y 78.
            int half = Math.round(getScaledSize(16));
            int left = Math.round(WatchModel.get().getCenterX() + getScaledSize(position.getX())) - half;
            int top = Math.round(WatchModel.get().getCenterY() + getScaledSize(position.getY() - 22)) - half;
            icon.setBounds(left, top, left + 2 * half, top + 2 * half);
            // Tinted with the interactive colour even when drawn in full ambient.
            icon.setTint(getTextColor(false));
            icon.draw(canvas);
        }
        // Short text wins over short title; when neither exists text is null and nothing is
        // written.
        CharSequence text = complicationData.getShortText() != null
                ? complicationData.getShortText().getText(context, System.currentTimeMillis())
                : complicationData.getShortTitle() != null
                ? complicationData.getShortTitle().getText(context, System.currentTimeMillis()) : null;
        if (text != null) {
            // The text is centred 20 design units below the slot point.
            drawTextInCenterHorizontal(canvas, textPaint, text.toString(), position.getX(), position.getY() + 20);
        }
    }

    @Override
    public void onComplicationUpdate(int watchFaceComplicationId, ComplicationData complicationData) {
        super.onComplicationUpdate(watchFaceComplicationId, complicationData);
        // Updates for other slots, and null data, are ignored, so the last data received stays
        // shown.
        if (complicationPosition.ordinal() == watchFaceComplicationId && complicationData != null) {
            this.complicationData = complicationData;
        }
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        // Antialias is switched before the colours are reset for the new mode.
        switchAntialias(isAmbient, textPaint);
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        textPaint.setColor(getTextColor(isAmbient));
    }
}
