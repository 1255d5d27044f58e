package com.appsflyer;

public class EncodedStrings {
    public static final String ENCODED_1 = decoder.StringDecoder.decode(new byte[] {
    }, "");
    public static final String ENCODED_2 = decoder.StringDecoder.decode(new byte[] {
    }, "");


    public static final String ENCODED_3 = decoder.StringDecoder.decode(new byte[] {
    }, "");

    public static final String ENCODED_4 = decoder.StringDecoder.decode(new byte[] {
    }, "");

    public static final String ENCODED_5 = decoder.StringDecoder.decode(new byte[] {
    }, "");

    public static final String[] ENCODED_LIST = new String[] {
            decoder.StringDecoder.decode(new byte[] {
            }, ""),
            decoder.StringDecoder.decode(new byte[] {
            }, ""),
            decoder.StringDecoder.decode(new byte[] {
            }, "")
    };

}
