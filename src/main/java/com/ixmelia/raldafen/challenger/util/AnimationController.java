/*
 * Keeps a process-wide set of animators so other code can ask whether any animation is registered.
 * Callers add an animator when it starts and remove it when it is done, and add and remove both
 * lock on the set.
 */
package com.ixmelia.raldafen.challenger.util;

import android.animation.Animator;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Simple controller to control all animation run
 * each animation must be add to this controller
 */
public class AnimationController {

    private static final String TAG = "AnimationController";

    /**
     * Because this is a HashSet, adding the same animator twice keeps one entry, and one remove
     * clears it.
     */
    private static final Set<Animator> queue = new HashSet<>();

    public static void add(Animator anim) {
        synchronized (queue) {
            Log.d(TAG, "Add Animation");
            queue.add(anim);
        }
    }

    public static void remove(Animator anim) {
        synchronized (queue) {
            Log.d(TAG, "Remove Animation");
            queue.remove(anim);
        }
    }

    /**
     * Returns true while at least one animator is still in the set. An animator counts until
     * remove is called, whether or not it is still running.
     */
    public static boolean isAnimationRun() {
        Log.d(TAG, "isAnimationRun: Size " + queue.size());
        return queue.size() > 0;
    }
}
