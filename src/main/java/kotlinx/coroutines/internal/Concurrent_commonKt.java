/*
 * Static helpers over AtomicReference: getValue and setValue read and write the held value, while
 * loop feeds each fresh read to an Updater.
 */
package kotlinx.coroutines.internal;

import java.util.concurrent.atomic.AtomicReference;

import functions.Updater;

public final class Concurrent_commonKt {
    public static final <T> T getValue(AtomicReference<T> reference) {
        return reference.get();
    }

    public static final <T> void setValue(AtomicReference<T> reference, T value) {
        reference.set(value);
    }

    public static final <T> void loop(AtomicReference<T> reference, Updater block) {
        // There is no exit condition, so the loop ends only if the block throws.
        while (true) {
            block.invoke(reference, getValue(reference));
        }
    }

    public static void getValue$annotations(AtomicReference reference) {
    }
}
