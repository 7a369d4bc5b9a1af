package com.ixmelia.raldafen.shared.location;

import java.util.List;

/**
 * The places a city search found.
 */
public class PlacesResult {
    public List<PlaceResult> results;
}
