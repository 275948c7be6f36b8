package com.gl.unityadsdk.adlibrary;

/**
 * Where an ad comes from; the values are the network types that MainActivity takes.
 */
public class AdConstants {
    public static final int GLADFromAdMob = 0;
    public static final int GLADFromFaceBook = 1;
    public static final int GLADFromIronSource = 6;
}
