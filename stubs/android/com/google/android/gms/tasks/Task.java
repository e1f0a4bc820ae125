// A small stand-in for the Play services tasks library (com.google.android.gms.tasks), written for
// this project: the library is served by no registry. A Task is work that finishes later with a
// result or an exception; its complete-listeners are called on the main thread once it has
// finished (posted, never inside addOnCompleteListener itself).
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** Finishes the task with its result. */
    public synchronized void setResult(TResult result) {
        this.result = result;
        finish();
    }

    /** Finishes the task as failed. */
    public synchronized void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    private void finish() {
        if (complete) {
            throw new IllegalStateException("The task has already finished");
        }
        complete = true;
        for (OnCompleteListener<TResult> listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    public synchronized Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) {
            post(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    private void post(final OnCompleteListener<TResult> listener) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
    }

    /** True once the task has finished with a result. */
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /** The result; asking a failed or unfinished task for it throws. */
    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("The task has not finished yet");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** Why the task failed, or null. */
    public synchronized Exception getException() {
        return exception;
    }
}
