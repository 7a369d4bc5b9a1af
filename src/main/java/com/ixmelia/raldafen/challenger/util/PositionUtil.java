package com.ixmelia.raldafen.challenger.util;

import com.ixmelia.raldafen.challenger.model.Position;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout of the face: named points of the 480-unit design, as offsets from the centre. The
 * tap areas of CoreWatchFace sit on the same points (its table uses absolute design coordinates,
 * that is these plus 240).
 */
public class PositionUtil {
    private static final PositionUtil instance = new PositionUtil();

    private final Map<String, Position> positions = new HashMap<>();

    private PositionUtil() {
        // CLOCK view
        put("date", 0, -118);
        put("logo", -46, -95);
        put("weather", -79, -21);
        put("hourDigitalHour", -12, 12);
        put("hourDigitalSecond", 0, 12);
        put("hourDigitalFormat", 166, -28);
        put("batteryPhone", -120, 48);
        put("batteryWatch", 52, 48);
        put("locker", 9, 163);
        // Every other view
        put("back", 33, 89);
        // MENU slots TOP, RIGHT, BOTTOM, LEFT: the centres of tap areas 1 to 4
        put("placeHolder_0", -2, -143);
        put("placeHolder_1", 111, 9);
        put("placeHolder_2", -2, 103);
        put("placeHolder_3", -112, 24);
        // PLAYER view: the centres of its tap areas
        put("play", 4, 1);
        put("prev", -115, 1);
        put("next", 95, 1);
        put("volumeUp", 80, -103);
        put("volumeDown", -77, -98);
        // TODAY, WEEK and MONTH views: the icon of each row; its text starts 80 units right
        put("durationValue", -120, -140);
        put("distanceValue", -120, -90);
        put("caloriesValue", -120, -40);
        put("stepsValue", -120, 10);
        put("totalTitle", 0, -185);
    }

    public static PositionUtil getInstance() {
        return instance;
    }

    public Position getPosition(String key) {
        return positions.get(key);
    }

    private void put(String key, float x, float y) {
        positions.put(key, new Position(x, y));
    }
}
