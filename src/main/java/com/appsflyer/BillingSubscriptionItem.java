package com.appsflyer;

public class BillingSubscriptionItem {
    public String id;
    public long expireTime;
}
