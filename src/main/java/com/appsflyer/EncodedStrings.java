/*
 * Holds string constants that are computed once, when the class loads, by passing byte arrays and
 * a key to util.Xor.xorToString. Five are single fields and three more sit in an array.
 */
package com.appsflyer;

public class EncodedStrings {
    public static final String ENCODED_1 = util.Xor.xorToString(new byte[] {
    }, "");
    public static final String ENCODED_2 = util.Xor.xorToString(new byte[] {
    }, "");


    public static final String ENCODED_3 = util.Xor.xorToString(new byte[] {
    }, "");

    public static final String ENCODED_4 = util.Xor.xorToString(new byte[] {
    }, "");

    public static final String ENCODED_5 = util.Xor.xorToString(new byte[] {
    }, "");

    /**
     * Each element is built the same way as the single fields above, and its position in the array
     * is fixed here.
     */
    public static final String[] ENCODED_LIST = new String[] {
            util.Xor.xorToString(new byte[] {
            }, ""),
            util.Xor.xorToString(new byte[] {
            }, ""),
            util.Xor.xorToString(new byte[] {
            }, "")
    };

}
