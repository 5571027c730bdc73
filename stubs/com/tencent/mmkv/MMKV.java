// Stand-in replacement for MMKV (com.tencent.mmkv), written from the app's calls (not the library's code): the real one does its work in native code that cannot load on the JVM, so this one keeps the same key-value store in plain Java.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Typed key-value store. Each instance (named by its id) lives in memory and in the file
 * {@code <filesDir>/mmkv/<id>.properties}, rewritten after every change, so values survive new instances and
 * process restarts. Values keep their type; a decode of another type gives the default.
 *
 * File format: java.util.Properties, each value prefixed by its type: {@code s:} string,
 * {@code b:} boolean, {@code i:} int.
 */
public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static String sRootDir;

    private final String mId;
    private final File mFile;
    private final Map<String, Object> mValues = new HashMap<>();

    /** Sets the storage root to {@code <filesDir>/mmkv} and returns its path. */
    public static synchronized String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IllegalStateException("MMKV: cannot create " + root);
        }
        String rootDir = root.getAbsolutePath();
        if (!rootDir.equals(sRootDir)) {
            INSTANCES.clear();
        }
        sRootDir = rootDir;
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = INSTANCES.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID, new File(sRootDir, mmapID + ".properties"));
            INSTANCES.put(mmapID, kv);
        }
        return kv;
    }

    private MMKV(String id, File file) {
        mId = id;
        mFile = file;
        load();
    }

    // ---- encode ----

    public boolean encode(String key, String value) {
        return value == null ? removeAndSave(key) : put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    // ---- decode ----

    public synchronized String decodeString(String key, String defaultValue) {
        Object v = mValues.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object v = mValues.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object v = mValues.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    // ---- keys ----

    public synchronized boolean containsKey(String key) {
        return mValues.containsKey(key);
    }

    public void removeValueForKey(String key) {
        removeAndSave(key);
    }

    // ---- storage ----

    private synchronized boolean put(String key, Object value) {
        mValues.put(key, value);
        // Every change rewrites the whole file, unlike MMKV, which appends each change to a
        // memory-mapped file from native code.
        return save();
    }

    private synchronized boolean removeAndSave(String key) {
        if (mValues.remove(key) != null) {
            return save();
        }
        return true;
    }

    private void load() {
        if (!mFile.isFile()) {
            return;
        }
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(mFile)) {
            props.load(in);
        } catch (IOException e) {
            return;
        }
        for (String key : props.stringPropertyNames()) {
            String raw = props.getProperty(key);
            String body = raw.substring(2);
            switch (raw.charAt(0)) {
                case 's':
                    mValues.put(key, body);
                    break;
                case 'b':
                    mValues.put(key, Boolean.parseBoolean(body));
                    break;
                case 'i':
                    mValues.put(key, Integer.parseInt(body));
                    break;
                default:
                    break;
            }
        }
    }

    /** Writes all values to a temp file then renames it over the store file. */
    private boolean save() {
        Properties props = new Properties();
        for (Map.Entry<String, Object> e : mValues.entrySet()) {
            Object v = e.getValue();
            String type = v instanceof String ? "s:" : v instanceof Boolean ? "b:" : "i:";
            props.setProperty(e.getKey(), type + v);
        }
        File tmp = new File(mFile.getParentFile(), mFile.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            props.store(out, "MMKV " + mId);
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(mFile);
    }
}
