package com.appsflyer.socket;

import SkpHOR4_linepuzzle.StringDecoder;

public class SocketConstants {
    public static String RELOGIN_MUST_DELAY = "RELOGIN MUST DELAY";

    static {
        RELOGIN_MUST_DELAY = StringDecoder.decode(new byte[]{}, "");
    }
}
