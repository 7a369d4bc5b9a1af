/*
 * Supplies the water counter's localized title, its current value from ConfigData.currentWater and
 * its icon from the fit-statistics image group, as overrides of BaseCounterComponent.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

public class WaterCounterComponent extends BaseCounterComponent {
    private static final String TITLE = "WATER";


    public WaterCounterComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public String getTitle() {
        // The title comes from string resources, so it follows the device locale.
        return context.getString(R.string.title_water);
    }

    @Override
    public int getValue() {
        return ConfigData.get().currentWater;
    }

    @Override
    protected Bitmap getCounterBitmap() {
        return ImageUtil.get().getBitmap("fit_statistic_images", 6);
    }
}
