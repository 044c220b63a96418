package com.peldadex.sdks.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler on the main looper: subclasses receive their messages in handleMsg, so everything
 * they post or send runs on the UI thread.
 */
public class BaseHandle extends Handler {

    public BaseHandle() {
        // Bound to the main looper whatever thread constructs it, so the Bluetooth thread can
        // create and post to it.
        super(Looper.getMainLooper());
    }

    /**
     * The context is not kept: every subclass that needs one stores it itself.
     */
    public BaseHandle(Context context) {
        this();
    }

    @Override
    public void handleMessage(Message msg) {
        // Subclasses override handleMsg; the default ignores every message.
        handleMsg(msg);
    }

    public void handleMsg(Message msg) {
    }

    /**
     * Drops every pending message and runnable of this handler.
     */
    public void exit() {
        // A null token matches all callbacks and messages.
        removeCallbacksAndMessages(null);
    }

    /**
     * The value arrives in handleMsg as msg.arg1.
     */
    protected void sendMessageValue(int what, int value) {
        // arg2 is always 0.
        sendMessage(obtainMessage(what, value, 0));
    }

    /**
     * The object arrives in handleMsg as msg.obj.
     */
    protected void sendMessageObj(int what, Object obj) {
        // obtainMessage takes a pooled Message rather than allocating one.
        sendMessage(obtainMessage(what, obj));
    }
}
