/* Stand-in for Google Fit's Field: a field of a data type. */
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_STEPS = new Field();
    public static final Field FIELD_DISTANCE = new Field();
    public static final Field FIELD_CALORIES = new Field();
    public static final Field FIELD_ACTIVITY = new Field();
    public static final Field FIELD_DURATION = new Field();

    private Field() {
    }
}
