/*
 * Draws the watch face's branding image at the position stored under "logo". It draws only when
 * the view option is CLOCK, and in ambient mode only when full ambient is enabled. Premium users
 * get a menu bitmap with a text bitmap beside it; everyone else gets the logo bitmap.
 * initComponent builds the paints and loads the bitmaps, then applies interactive colors. Ambient
 * and color changes retint the paints afterwards.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ColorUtil;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.challenger.util.PositionUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.WatchOption;

/**
 * The position argument to initComponent is ignored: placement always comes from the shared "logo"
 * entry.
 */
public class AdditionalImagesComponent extends BaseComponent {

  private Bitmap numbers;
  private Bitmap logo;
  private Bitmap menuBitmap;
  private Bitmap textMenuBitmap;

  /**
   * Never given a color filter, so the logo and text menu bitmaps drawn with it keep their own
   * colors.
   */
  private Paint basePaint = new Paint();
  private Paint mainPaint;
  private Paint additionalPaint;
  private Paint locationPaint;
  private Paint menuPaint;

  private Position logoPosition;

  public AdditionalImagesComponent(Context context) {
    super(context);
  }

  @Override
  public void initComponent(Position position) {
    Typeface secondaryTypeface = WatchModel.get().getSecondaryTypeface();

    // drawMenu dereferences this, so drawing before initComponent has run would fail.
    logoPosition = PositionUtil.getInstance().getPosition("logo");

    mainPaint = new Paint();
    mainPaint.setAntiAlias(true);
    mainPaint.setDither(true);
    mainPaint.setFilterBitmap(true);

    basePaint.setAntiAlias(true);
    basePaint.setDither(true);
    basePaint.setFilterBitmap(true);

    // Copies basePaint's antialias, dither and filter flags; the border-color filter applied in
    // onColorChange then tints only the menu bitmap.
    menuPaint = new Paint(basePaint);
    menuPaint.setTextSize(10);

    additionalPaint = new Paint(mainPaint);

    locationPaint = new Paint();
    locationPaint.setAntiAlias(true);
    locationPaint.setTypeface(secondaryTypeface);
    locationPaint.setTextSize(getScaledSize(24));

    numbers = ImageUtil.get().getBitmap("additional_images", 0);
    logo = ImageUtil.get().getBitmap("additional_images", 6);
    menuBitmap = ImageUtil.get().getBitmap("additional_images", 3);
    textMenuBitmap = ImageUtil.get().getBitmap("additional_images", 5);

    // Must come last, because onColorChange sets colors on every paint created above.
    onColorChange(false);
  }

  @Override
  protected void drawAmbientMode(Canvas canvas, Object... data) {

    if (!ConfigData.get().fullAmbient) {
      return;
    }

    // Full ambient reuses the interactive path unchanged, including its CLOCK check.
    drawInteractiveMode(canvas, data);
  }

  @Override
  public void drawInteractiveMode(Canvas canvas, Object... data) {

    if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
      drawMenu(canvas);
    }
  }

  @Override
  public void onAmbientModeChange(boolean inAmbientMode) {
    super.onAmbientModeChange(inAmbientMode);
    switchAntialias(inAmbientMode, menuPaint);
    onColorChange(inAmbientMode);
  }

  @Override
  public void onColorChange(boolean isAmbient) {
    super.onColorChange(isAmbient);

    final int textColor = getTextColor(isAmbient);
    locationPaint.setColor(textColor);
    mainPaint.setColorFilter(ColorUtil.getSimpleColorFilter(textColor));
    additionalPaint.setColorFilter(ColorUtil.getSimpleColorFilter(textColor));

    int borderColor = getBorderColor(isAmbient);
    menuPaint.setColorFilter(ColorUtil.getSimpleColorFilter(borderColor));
  }

  private void drawMenu(Canvas canvas) {
    if (ConfigData.get().isPremium()) {
      drawBitmap(canvas, menuBitmap, logoPosition.getX(), logoPosition.getY(), menuPaint);
      // The text bitmap sits 15 units left of and 30 units below the logo position, for example
      // (100, 50) gives (85, 80).
      drawBitmap(canvas, textMenuBitmap, logoPosition.getX() - 15, logoPosition.getY() + 30, basePaint);
    } else {
      drawBitmap(canvas, logo, logoPosition.getX(), logoPosition.getY(), basePaint);
    }
  }
}
