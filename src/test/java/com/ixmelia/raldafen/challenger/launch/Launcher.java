package com.ixmelia.raldafen.challenger.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Start command: `mvn -q test-compile exec:java -Dexec.args="PROGRAM STEP..."`. Runs the program
 * under Robolectric, which plays the phone and the watch; the steps reach it as launch.steps.
 */
public final class Launcher {
    private static final Map<String, Class<?>> PROGRAMS = new LinkedHashMap<>();

    static {
        PROGRAMS.put("watch", WatchProgram.class);
        PROGRAMS.put("phone", PhoneProgram.class);
        PROGRAMS.put("old-watch", OldWatchProgram.class);
        PROGRAMS.put("companion", CompanionProgram.class);
    }

    public static void main(String[] args) {
        if (args.length == 0 || !PROGRAMS.containsKey(args[0])) {
            System.err.println("Programs: " + PROGRAMS.keySet());
            System.exit(2);
        }
        System.setProperty("launch.steps", String.join("\n", Arrays.copyOfRange(args, 1, args.length)));
        Result result = new JUnitCore().run(Request.aClass(PROGRAMS.get(args[0])));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves a non-daemon main thread behind; exec:java would wait for it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The steps given on the command line. */
    static String[] steps() {
        String steps = System.getProperty("launch.steps", "").trim();
        return steps.isEmpty() ? new String[0] : steps.split("\n");
    }

    /** Where the PNGs go: target/launch, or -Dlaunch.out. */
    static java.io.File out(String name) {
        return new java.io.File(System.getProperty("launch.out", "target/launch"), name);
    }
}
