package com.rentenex.zebra.application;

/**
 * EventBus event carrying a message code (e.g. 4 refreshes the mine page, 8 reloads the user
 * info, 1001 to 1005 switch the main tabs).
 */
public class MessageEvent {
    private int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
