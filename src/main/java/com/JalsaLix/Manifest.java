/*
 * Holds one permission name as a string constant so other code can refer to it by field.
 */
package com.JalsaLix;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.JalsaLix.permission.C2D_MESSAGE";
    }
}
