// Stand-in for EasyThread (com.lzh.easythread), which no registry serves.
// Only the members the app calls.
package com.lzh.easythread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs tasks one after another on its own worker thread. The callback set before execute() is
 * told of that task's start, and of its completion or error, on the main thread (callers update
 * views and start requests from it), in that order.
 */
public class EasyThread {
    private final ExecutorService mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Callback mCallback;

    private EasyThread(final String name) {
        mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /** Sets the callback for the tasks executed from now on. */
    public EasyThread callback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public void execute(final Runnable runnable) {
        final Callback callback = mCallback;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Thread thread = Thread.currentThread();
                post(callback, thread, null, true);
                try {
                    runnable.run();
                    post(callback, thread, null, false);
                } catch (final Throwable t) {
                    post(callback, thread, t, false);
                }
            }
        });
    }

    public ExecutorService getExecutor() {
        return mExecutor;
    }

    private void post(final Callback callback, final Thread thread, final Throwable error, final boolean start) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (start) {
                    callback.onStart(thread);
                } else if (error != null) {
                    callback.onError(thread, error);
                } else {
                    callback.onCompleted(thread);
                }
            }
        });
    }

    public static class Builder {
        private String mName = "EasyThread";

        private Builder() {
        }

        public static Builder single() {
            return new Builder();
        }

        public Builder name(String name) {
            mName = name;
            return this;
        }

        public EasyThread build() {
            return new EasyThread(mName);
        }
    }
}
