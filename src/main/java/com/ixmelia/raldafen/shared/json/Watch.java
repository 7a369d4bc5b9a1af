package com.ixmelia.raldafen.shared.json;

/**
 * One watch face of the catalogue, as the server lists it.
 */
public class Watch {
    private String name;
    private String packageName;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
