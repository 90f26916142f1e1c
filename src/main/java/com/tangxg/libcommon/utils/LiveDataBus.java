package com.tangxg.libcommon.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Events by key. postValue may be called from any thread; observers get values on the main
 * thread, and only those set after they started observing (no sticky event).
 */
public class LiveDataBus {
    private static final LiveDataBus sInstance = new LiveDataBus();
    private final ConcurrentHashMap<String, BusLiveData> mBus = new ConcurrentHashMap<>();

    public static LiveDataBus get() {
        return sInstance;
    }

    public BusLiveData with(String key) {
        return mBus.computeIfAbsent(key, k -> new BusLiveData());
    }

    public static class BusLiveData<T> extends MutableLiveData<T> {
        /**
         * Counts the values set; read and written on the main thread only.
         */
        private int mVersion;

        @Override
        public void setValue(T value) {
            mVersion++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            int startVersion = mVersion;
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if (mVersion > startVersion) {
                        observer.onChanged(t);
                    }
                }
            });
        }
    }
}
