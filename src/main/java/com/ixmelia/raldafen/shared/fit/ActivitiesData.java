package com.ixmelia.raldafen.shared.fit;

/**
 * Time spent in one activity on one day.
 */
public class ActivitiesData {

    /**
     * "walking", "running" or "biking".
     */
    private String type;
    /**
     * Duration in milliseconds.
     */
    private float value;

    public ActivitiesData(String type, float value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public float getValue() {
        return value;
    }
}
