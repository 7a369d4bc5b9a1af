package com.ixmelia.raldafen.shared.location;

/**
 * One place found by a city search.
 */
public class PlaceResult {
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
