package com.ironsource.mediationsdk.model;

/**
 * Stand-in for the IronSource mediation SDK (not served by any registry here): the placement that a rewarded video was shown in.
 */
public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }
}
