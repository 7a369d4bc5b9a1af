/* Stand-in for Google Fit's Value: the value of one field of a data point. */
package com.google.android.gms.fitness.data;

public final class Value {
    private float number;
    private String activity;

    Value() {
    }

    public int asInt() {
        return Math.round(number);
    }

    public float asFloat() {
        return number;
    }

    public String asActivity() {
        return activity;
    }

    public void setInt(int value) {
        number = value;
    }

    public void setFloat(float value) {
        number = value;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }
}
