package com.appsflyer;

import android.content.Context;
import android.text.TextUtils;

public class PackageName {

    public static String expectedPackage = "";

    public static final String ENCODED_1 = decoder.StringDecoder.decode(new byte[] {
    }, "");

    public static final String ENCODED_2 = decoder.StringDecoder.decode(new byte[] {
    }, "");

    static {
        expectedPackage = decoder.StringDecoder.decode(new byte[] {
        }, "");
    }

    public static boolean isCurrentPackage(Context context) {
        return TextUtils.equals(PackageName.expectedPackage, context.getPackageName());
    }

}
