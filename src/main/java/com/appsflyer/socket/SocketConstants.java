/*
 * Holds one string constant whose value is set in a static initializer from Xor.xorToString.
 */
package com.appsflyer.socket;

import util.Xor;

public class SocketConstants {
    public static String RELOGIN_MUST_DELAY = "RELOGIN MUST DELAY";

    static {
        RELOGIN_MUST_DELAY = Xor.xorToString(new byte[]{}, "");
    }
}
