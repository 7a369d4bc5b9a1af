/*
 * Stand-in for AndroidX OrientationHelper: only its orientation constants are used.
 */
package androidx.recyclerview.widget;

public abstract class OrientationHelper {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
}
