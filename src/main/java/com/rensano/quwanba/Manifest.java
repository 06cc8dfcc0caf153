/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.rensano.quwanba;

public final class Manifest {
    public static final class permission {
        public static final String quwanba = "getui.permission.GetuiService.com.rensano.quwanba";
    }
}
