// A small stand-in for the Play services tasks library (com.google.android.gms.tasks), written for
// this project: the library is served by no registry. OnCompleteListener is told, on the main
// thread, when a Task has finished, whether it succeeded or failed.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
