package com.appsflyer;

public class AppForegroundState {
    public static boolean isForeground = false;
}
