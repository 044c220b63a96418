package com.qualeto.bytechintl.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * In-process event bus: one LiveData channel per key. Values are set on the main thread. An
 * observer gets only the values set after it subscribed, not the one a channel already holds.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    /**
     * Channels are created on first use and never removed.
     */
    private final Map<String, BusLiveData> channels = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /**
     * synchronized so that two threads asking for a new key get the same channel.
     */
    public synchronized MutableLiveData<Object> with(String key) {
        BusLiveData channel = channels.get(key);
        if (channel == null) {
            channel = new BusLiveData();
            channels.put(key, channel);
        }
        return channel;
    }

    private static class BusLiveData extends MutableLiveData<Object> {
        private int setCount;

        @Override
        public void setValue(Object value) {
            setCount++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super Object> observer) {
            // Counts sets, so the value LiveData replays on observe, which was set before
            // subscribing, is skipped.
            final int countAtSubscribe = setCount;
            super.observe(owner, value -> {
                if (setCount > countAtSubscribe) {
                    observer.onChanged(value);
                }
            });
        }
    }
}
