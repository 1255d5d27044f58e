/*
 * Checks whether the running app's package name equals an expected value that is decoded from a
 * byte array when the class loads. Two further decoded constants are also exposed.
 */
package com.appsflyer;

import android.content.Context;
import android.text.TextUtils;

public class PackageName {

    public static String expectedPackage = "";

    public static final String ENCODED_1 = util.Xor.xorToString(new byte[] {
    }, "");

    public static final String ENCODED_2 = util.Xor.xorToString(new byte[] {
    }, "");

    static {
        expectedPackage = util.Xor.xorToString(new byte[] {
        }, "");
    }

    public static boolean isCurrentPackage(Context context) {
        return TextUtils.equals(PackageName.expectedPackage, context.getPackageName());
    }

}
