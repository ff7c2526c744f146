package com.jalberex.surmaur;

/**
 * Declares one permission name constant inside a nested permission class.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.jalberex.surmaur.permission.C2D_MESSAGE";
    }
}
