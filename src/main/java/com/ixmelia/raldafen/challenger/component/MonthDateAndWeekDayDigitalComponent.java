/*
 * Builds a one-line date string from the weekday, month name, day, year and month number passed in
 * the results array, in one of five layouts chosen by the configured date format. It draws the
 * string roughly centred on xpos. On the first interactive draw it loads the text position and
 * scales the text size from the watch model, so the watch model must be available by then. Ambient
 * drawing happens only in full-ambient mode, where it reuses the interactive path. Colours arrive
 * through setColor, which must be called before drawing for the text to take a chosen colour.
 */
package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.PaintText;
import com.ixmelia.raldafen.challenger.common.TranslatePosition;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

public class MonthDateAndWeekDayDigitalComponent extends DrawableComponent implements IRaldaFenComponent {


    private TranslatePosition mCurrentMonthNamePos;
    private TranslatePosition mCurrentWeekDayTextPos;
    private boolean firstLoad =true;

    private PaintText mCurrentWeekDayText = new PaintText();
    private PaintText mCurrentMonthName;



    Integer color1;
    Integer color2;

    private ConfigData configData;

    private StringBuilder formattedDate;

    /**
     * No text size is set here; it is only set from the watch model's scale factor on the first
     * interactive draw.
     */
    public MonthDateAndWeekDayDigitalComponent(ConfigData configData, SparseArray<Bitmap> pDrawableInteractiveMap, Typeface railwayFont, Typeface robotoFontBold, boolean pUseAmbiantMode) {
         super(pUseAmbiantMode);

        mCurrentWeekDayText.setAntiAlias(true);
        mCurrentWeekDayText.setTypeface(railwayFont);
        mCurrentWeekDayText.isFakeBoldText();

        mCurrentMonthName = new PaintText();
        mCurrentMonthName.setAntiAlias(true);
        mCurrentMonthName.setTypeface(railwayFont);
        mCurrentMonthName.isFakeBoldText();

        this.configData= configData;
    }



    /**
     * The base size of 15 is scaled by the model's horizontal factor: for example, modX 1.5 gives
     * 22.5.
     */
    public void setTextSize(){
        mCurrentWeekDayText.setTextSize(15 * getWatchModel().getModX());
    }


    /**
     * Outside full ambient nothing is drawn, so the date disappears in ambient mode.
     */
    public void drawComponentAmbientMode(Canvas canvas,int xpos, int ypos, Object... results) {
        if(configData.isFullAmbient()){
            drawComponentInteractiveMode(canvas,  xpos,  ypos, results);
        }

    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas,int xpos,int ypos, Object... results) {
        // Expected order: short weekday, month name and day as Strings, then year and numeric
        // month as Integers. A wrong type fails the cast, and a null year or month fails when
        // unboxed.
        String shortWeekDay = (String) results[0];
        String monthName = (String) results[1];
        String day = (String) results[2];
        int year = (int) results[3];
        int month = (int) results[4];

        // Done lazily rather than in the constructor because it depends on getWatchModel(); the
        // flag limits it to once per instance.
        if (firstLoad) {
            loadPositions();
            setTextSize();
            firstLoad = false;
        }



        // A fresh builder each frame keeps text from earlier frames out of the result.
        formattedDate = new StringBuilder();


        // Layouts: 0 is "Wkd, Month D, YYYY"; 1 is "Wkd, D Month, YYYY"; 2 is "Wkd, M/D/YYYY"; 3
        // is "Wkd, D-Month-YYYY"; 4 is "Wkd, D.M.YYYY". Formats 2 and 4 append the numeric month
        // as given, without padding, and any other value falls back to layout 0.
        switch (configData.getDateFormatSpinner()) {
            case 0:
                formattedDate
                        .append(shortWeekDay)
                        .append(", ")
                        .append(monthName)
                        .append(" ")
                        .append(day)
                        .append(", ")
                        .append(year);
                break;
            case 1:
                formattedDate
                        .append(shortWeekDay)
                        .append(", ")
                        .append(day)
                        .append(" ")
                        .append(monthName)
                        .append(", ")
                        .append(year);
                break;
            case 2:
                formattedDate
                        .append(shortWeekDay)
                        .append(", ")
                        .append(month)
                        .append("/").append(day)
                        .append("/")
                        .append(year);
                break;
            case 3:
                formattedDate
                        .append(shortWeekDay)
                        .append(", ")
                        .append(day)
                        .append("-")
                        .append(monthName)
                        .append("-")
                        .append(year);
                break;
            case 4:
                formattedDate
                        .append(shortWeekDay)
                        .append(", ")
                        .append(day)
                        .append(".")
                        .append(month)
                        .append(".")
                        .append(year);
                break;
            default:
                formattedDate
                        .append(shortWeekDay)
                        .append(", ")
                        .append(monthName)
                        .append(" ")
                        .append(day)
                        .append(", ")
                        .append(year);
                break;
        }

        float mDateTextWidth =  mCurrentWeekDayText.measureText(formattedDate.toString());
        // The width is truncated before halving, and integer division halves it: a width of 121.6
        // becomes 121 / 2 = 60.
        int moveLeft = Float.valueOf(mDateTextWidth).intValue() / 2;
        // The start x is the centre minus half the width, nudged right by 6 * modX. The same paint
        // measures and draws, so the measured width matches the drawn text.
        mCurrentWeekDayText.onDrawText(canvas, formattedDate.toString(), (xpos - moveLeft) + 6 * getWatchModel().getModX(), ypos, mCurrentWeekDayTextPos,getWatchModel().getModX());



    }

    /**
     * Positions are looked up by name from the current watch model.
     */
    private void loadPositions() {

        mCurrentWeekDayTextPos = WatchModelUtil.getPosition(getWatchModel(),  "mCurrentWeekDayText" );
        mCurrentMonthNamePos = WatchModelUtil.getPosition(getWatchModel(),  "mCurrentMonthName" );



    }

    /**
     * At least two colours are required, or indexing throws. Only the second colour is applied to
     * the text paints.
     */
    @Override
    public void setColor(Integer... color) {
        color1 = color[0];
        color2 = color[1];
        mCurrentWeekDayText.setColor(color2);
        mCurrentMonthName.setColor(color2);
    }

    /**
     * This component has no animation, so both lifecycle hooks are empty.
     */
    @Override
    public void startAnimation() {

    }

    @Override
    public void endAnimation() {

    }
}
