package com.rentenex.zebra.application;

/**
 * EventBus event carrying a message code and the name of the class that posted it, so that a
 * subscriber can skip its own events.
 */
public class MessageWithContextEvent {
    private int message;
    private String className;

    public MessageWithContextEvent(int message, String className) {
        this.message = message;
        this.className = className;
    }

    public int getMessage() {
        return message;
    }

    public String getClassName() {
        return className;
    }
}
