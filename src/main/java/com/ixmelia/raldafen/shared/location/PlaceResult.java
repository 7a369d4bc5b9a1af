package com.ixmelia.raldafen.shared.location;

/**
 * One place found by a city search: its name and where it is.
 */
public class PlaceResult {
    public String name;
    public double lat;
    public double lon;

    @Override
    public String toString() {
        return name;
    }
}
