/*
 * Holds the C2D_MESSAGE permission name as a constant string for this package.
 */
package com.sun.vip.club;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.sun.vip.club.permission.C2D_MESSAGE";
    }
}
