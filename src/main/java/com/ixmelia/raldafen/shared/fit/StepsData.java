/*
 * Holds a step count, set once in the constructor and only read afterwards.
 */
package com.ixmelia.raldafen.shared.fit;

public class StepsData {

    private int stepsCount;

    public StepsData(int stepsCount) {
        this.stepsCount = stepsCount;
    }

    public int getStepsCount() {
        return stepsCount;
    }
}
