/*
 * Holds the flashlight permission's system name as a string constant.
 */
package com.dalnovia.myandroid;

public final class Manifest {
    public static final class permission {
        public static final String FLASHLIGHT="android.permission.FLASHLIGHT";
    }
}
