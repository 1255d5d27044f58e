/*
 * Holds one event as it waits to be reported: its name, its payload, a counter, a timestamp the
 * caller sets, and the creation time in seconds.
 */
package com.appsflyer.events;

import com.appsflyer.events.EventFilter.BaseEvent;

class EventRecord {
    private long timestamp = 0;
    private int count = 0;
    /**
     * Captured once, when the record is built, from the seconds clock. timestamp and count start
     * at 0 until the owner sets them.
     */
    private int createdTime = CorePrefs.currentTimeSeconds();
    private String name;
    private BaseEvent data;

    EventRecord(String name, BaseEvent data) {
        this.name = name;
        this.data = data;
    }

    long getTimestamp() {
        return timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    int getCreatedTime() {
        return createdTime;
    }

    BaseEvent getData() {
        return data;
    }
}
