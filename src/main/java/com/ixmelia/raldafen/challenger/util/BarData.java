/*
 * Holds one bar of a graph: its numeric x and y values, the text shown for the value, and the
 * legend label for each axis. Every field is set at construction, and only the display text can be
 * replaced afterwards.
 */
package com.ixmelia.raldafen.challenger.util;

/**
 * Utils class for update data for graph bar
 */
public class BarData {
    private float yValue;
    private String formattedValue;
    private float xValue;
    private String xLegend;
    private String yLegend;

    public BarData(float yValue, String formattedValue, float xValue, String xLegend, String yLegend) {
        this.yValue = yValue;
        this.formattedValue = formattedValue;
        this.xValue = xValue;
        this.xLegend = xLegend;
        this.yLegend = yLegend;
    }

    public float getyValue() {
        return yValue;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public float getxValue() {
        return xValue;
    }

    public String getxLegend() {
        return xLegend;
    }

    public String getyLegend() {
        return yLegend;
    }

    /**
     * Changes only the shown text; the stored yValue keeps its number.
     */
    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }
}
