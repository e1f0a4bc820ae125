// A small stand-in for the Paper storage library (io.paperdb), written for this project: a Book
// really keeps objects, one file per key in filesDir/paper/<key>. A file holds the value's class
// name, the element class name for a collection (empty otherwise) and the value as Gson JSON, so
// app models that are not Serializable (Kotlin classes) are read back as their own class.
package io.paperdb;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class Book {

    private final File dir;
    private final Gson gson = new Gson();

    Book(File dir) {
        this.dir = dir;
    }

    /** Stores the value under the key, replacing what was there; a null value removes the key. */
    public synchronized <T> Book write(String key, T value) {
        if (value == null) {
            delete(key);
            return this;
        }
        String elementClass = "";
        if (value instanceof Collection) {
            for (Object element : (Collection<?>) value) {
                if (element != null) {
                    elementClass = element.getClass().getName();
                    break;
                }
            }
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new RuntimeException("Paper: cannot create " + dir);
        }
        File temp = new File(dir, key + ".tmp");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            out.write(value.getClass().getName());
            out.write('\n');
            out.write(elementClass);
            out.write('\n');
            out.write(gson.toJson(value));
        } catch (IOException e) {
            throw new RuntimeException("Paper: cannot write key " + key, e);
        }
        if (!temp.renameTo(new File(dir, key))) {
            temp.delete();
            throw new RuntimeException("Paper: cannot write key " + key);
        }
        return this;
    }

    /** The value stored under the key, or null when nothing is stored. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key) {
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            ClassLoader loader = Book.class.getClassLoader();
            Class<?> valueClass = Class.forName(in.readLine(), false, loader);
            String elementClass = in.readLine();
            Type type = valueClass;
            if (elementClass != null && !elementClass.isEmpty()) {
                type = TypeToken.getParameterized(valueClass, Class.forName(elementClass, false, loader)).getType();
            }
            return (T) gson.fromJson(in, type);
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            throw new RuntimeException("Paper: cannot read key " + key, e);
        }
    }

    /** The value stored under the key, or the given default when nothing is stored. */
    public <T> T read(String key, T defaultValue) {
        T value = read(key);
        return value == null ? defaultValue : value;
    }

    /** Removes the key; nothing happens when it is not stored. */
    public synchronized void delete(String key) {
        new File(dir, key).delete();
    }
}
