/*
 * Holds one day's calories total; a day without such data has no record.
 */
package com.ixmelia.raldafen.shared.fit;

public class CaloriesData {

    private float calories;

    public CaloriesData(float calories) {
        this.calories = calories;
    }

    public float getCalories() {
        return calories;
    }
}
