/*
 * Stand-in for Lottie's LottieComposition (an AAR): the size and frame range read from the JSON.
 * Lottie's renderer is not rebuilt: a frame is drawn as one filled shape over the composition's
 * bounds that pulses over the frame range.
 */
package com.airbnb.lottie;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.json.JSONException;
import org.json.JSONObject;

public class LottieComposition {
    private final float width;
    private final float height;
    private final float frameRate;
    private final float startFrame;
    private final float endFrame;

    LottieComposition(JSONObject json) throws JSONException {
        width = (float) json.getDouble("w");
        height = (float) json.getDouble("h");
        frameRate = (float) json.getDouble("fr");
        startFrame = (float) json.getDouble("ip");
        endFrame = (float) json.getDouble("op");
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    void draw(Canvas canvas, float frame, Paint paint) {
        float progress = endFrame > startFrame ? (frame - startFrame) / (endFrame - startFrame) : 0f;
        float radius = Math.min(width, height) * 0.5f * (0.8f + 0.2f * (float) Math.sin(2 * Math.PI * progress));
        canvas.drawCircle(width * 0.5f, height * 0.5f, radius, paint);
    }
}
