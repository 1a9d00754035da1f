/*
 * Carries an event through the app as a fixed integer id plus an optional typed payload and an
 * optional message, set only through the constructors. Any field a constructor does not take stays
 * null, so getData and getEventMessage can return null.
 */
package com.privetra.leopard.event;

public class ApplicationEvent<T> {

    private final int mEventId;

    private T mData;

    private String mEventMessage;

    public ApplicationEvent(int id) {
        mEventId = id;
    }

    public ApplicationEvent(int id, T data) {
        mEventId = id;
        mData = data;
    }

    public ApplicationEvent(int id, String message) {
        mEventId = id;
        mEventMessage = message;
    }

    public ApplicationEvent(int id, String message,T data) {
        mEventId = id;
        mEventMessage = message;
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public int getEventId() {
        return mEventId;
    }

    public String getEventMessage(){
        return mEventMessage;
    }
}
