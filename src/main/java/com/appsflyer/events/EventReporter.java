package com.appsflyer.events;

import com.appsflyer.events.EventFilter.BaseEvent;
import com.appsflyer.socket.SocketConnection;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import calroVo.EventDispatcher;
import calroVo.EventType;
import protocol.TextPacket;

// Keeps the reported events and sends them over the game-server socket once logged in and connected.
class EventReporter {
    private final List<EventRecord> records = new LinkedList<>();
    private boolean loggedIn = false;

    synchronized void report(String eventType, BaseEvent event, boolean isAllowed) {
        if (!isAllowed) {
            return;
        }
        records.add(new EventRecord(eventType, event));
        flush();
    }

    void onLoginStateChanged(boolean isLogin) {
        loggedIn = isLogin;
        flush();
    }

    void onLoginSuccess() {
        loggedIn = true;
        flush();
        EventDispatcher.getInstance().dispatch(EventType.CHECK_CONNECTION, null);
    }

    void onNetworkConnected() {
        flush();
    }

    void onResume() {
        flush();
    }

    void onPause() {
    }

    private synchronized void flush() {
        if (!loggedIn || !SocketConnection.getInstance().isConnected()) {
            return;
        }
        for (Iterator<EventRecord> it = records.iterator(); it.hasNext(); ) {
            EventRecord record = it.next();
            TextPacket packet = new TextPacket();
            packet.type = record.getName();
            try {
                packet.text = record.getData().toJson().toString();
            } catch (Exception e) {
                it.remove();
                continue;
            }
            record.setCount(record.getCount() + 1);
            record.setTimestamp(System.currentTimeMillis());
            if (!SocketConnection.getInstance().send(packet)) {
                return;
            }
            it.remove();
        }
    }
}
