// A small stand-in for the Paper storage library (io.paperdb), written for this project: the
// library is served by no registry. Paper.init(context) points it at the app's files dir, and
// Paper.book() hands out the one Book that stores each key as a file there (see Book).
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {

    private static File root;
    private static Book defaultBook;

    /** Keeps the folder filesDir/paper, where the default book stores its keys. */
    public static synchronized void init(Context context) {
        root = new File(context.getFilesDir(), "paper");
        defaultBook = null;
    }

    /** The default book; Paper.init must have been called first (the Application does it). */
    public static synchronized Book book() {
        if (root == null) {
            throw new IllegalStateException("Paper.init(context) must be called before Paper.book()");
        }
        if (defaultBook == null) {
            defaultBook = new Book(root);
        }
        return defaultBook;
    }
}
