// Stand-in for EasyThread (com.lzh.easythread), which no registry serves.
package com.lzh.easythread;

/** Told, on the main thread, how a task ran; thread is the worker that ran it. */
public interface Callback {
    void onError(Thread thread, Throwable t);

    void onCompleted(Thread thread);

    void onStart(Thread thread);
}
