/*
 * Holds the app-specific push permission name as a string constant.
 */
package com.wx.jzt;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.wx.jzt.permission.MIPUSH_RECEIVE";
    }
}
