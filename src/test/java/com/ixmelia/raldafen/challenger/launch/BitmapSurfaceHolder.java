/*
 * A SurfaceHolder backed by a square ARGB_8888 bitmap. lockCanvas clears the bitmap and returns a
 * canvas over it, so each frame drawn through the holder ends up in the public bitmap, where a
 * test can read it. getSurfaceFrame reports the bitmap's bounds. Posting, callbacks and the size
 * and format setters do nothing, and getSurface returns null.
 */
package com.ixmelia.raldafen.challenger.launch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The watch's screen as the system hands it to a watch face engine: a square bitmap that each
 * frame is drawn into.
 */
public class BitmapSurfaceHolder implements SurfaceHolder {
    public final Bitmap bitmap;
    private final Rect frame;

    public BitmapSurfaceHolder(int size) {
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        frame = new Rect(0, 0, size, size);
    }

    @Override
    public Canvas lockCanvas() {
        // 0xFF000000 is opaque black. Clearing on every lock means the bitmap holds only the frame
        // drawn since that lock.
        bitmap.eraseColor(0xFF000000);
        return new Canvas(bitmap);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        // The dirty rect is ignored, and the whole bitmap is cleared and drawable.
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }

    @Override
    public Rect getSurfaceFrame() {
        // The same Rect instance is returned every time, so a caller that changes it changes the
        // holder's frame.
        return frame;
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
