// Stand-in replacement for MMKV (com.tencent.mmkv), written from the app's calls (not the library's code): the real one does its work in native code that cannot load on the JVM, so this one keeps the same key-value store in plain Java.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Typed key-value store. Each instance (named by its id) lives in memory and in the file
 * {@code <root>/<id>.properties}, rewritten after every change, so values survive new instances and
 * process restarts. Values keep their type; a decode of another type (other than between number
 * types) gives the default.
 *
 * File format: java.util.Properties, each value prefixed by its type: {@code s:} string,
 * {@code b:} boolean, {@code i:} int, {@code l:} long, {@code f:} float, {@code d:} double,
 * {@code S:} string set (items as '.' + Base64, joined by ','), {@code B:} bytes (Base64).
 */
public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static String sRootDir;

    private final String mId;
    private final File mFile;
    private final Map<String, Object> mValues = new HashMap<>();

    /** Sets the storage root to {@code <filesDir>/mmkv} and returns its path. */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        return initialize(root.getAbsolutePath());
    }

    /** Sets the storage root directory and returns it. */
    public static synchronized String initialize(String rootDir) {
        File root = new File(rootDir);
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IllegalStateException("MMKV: cannot create " + root);
        }
        if (!rootDir.equals(sRootDir)) {
            INSTANCES.clear();
        }
        sRootDir = rootDir;
        return rootDir;
    }

    public static synchronized String getRootDir() {
        return sRootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (mmapID == null || mmapID.isEmpty()) {
            throw new IllegalArgumentException("MMKV: empty id");
        }
        MMKV kv = INSTANCES.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID, new File(sRootDir, fileName(mmapID)));
            INSTANCES.put(mmapID, kv);
        }
        return kv;
    }

    private MMKV(String id, File file) {
        mId = id;
        mFile = file;
        load();
    }

    public String mmapID() {
        return mId;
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

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return value == null ? removeAndSave(key) : put(key, new LinkedHashSet<>(value));
    }

    public boolean encode(String key, byte[] value) {
        return value == null ? removeAndSave(key) : put(key, value.clone());
    }

    // ---- decode ----

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object v = mValues.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object v = mValues.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object v = mValues.get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object v = mValues.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        Object v = mValues.get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public synchronized double decodeDouble(String key, double defaultValue) {
        Object v = mValues.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    public Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = mValues.get(key);
        return v instanceof Set ? new LinkedHashSet<>((Set<String>) v) : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        return decodeBytes(key, null);
    }

    public synchronized byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = mValues.get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }

    // ---- keys ----

    public synchronized boolean containsKey(String key) {
        return mValues.containsKey(key);
    }

    public void removeValueForKey(String key) {
        removeAndSave(key);
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        if (keys == null) {
            return;
        }
        boolean changed = false;
        for (String key : keys) {
            changed |= mValues.remove(key) != null;
        }
        if (changed) {
            save();
        }
    }

    public synchronized String[] allKeys() {
        return mValues.keySet().toArray(new String[0]);
    }

    public synchronized long count() {
        return mValues.size();
    }

    public synchronized void clearAll() {
        mValues.clear();
        save();
    }

    // ---- storage ----

    private synchronized boolean put(String key, Object value) {
        if (key == null) {
            return false;
        }
        mValues.put(key, value);
        return save();
    }

    private synchronized boolean removeAndSave(String key) {
        if (key != null && mValues.remove(key) != null) {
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
            Object value = parse(props.getProperty(key));
            if (value != null) {
                mValues.put(key, value);
            }
        }
    }

    /** Writes all values to a temp file then renames it over the store file. */
    private boolean save() {
        Properties props = new Properties();
        for (Map.Entry<String, Object> e : mValues.entrySet()) {
            props.setProperty(e.getKey(), format(e.getValue()));
        }
        File dir = mFile.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File tmp = new File(dir, mFile.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            props.store(out, "MMKV " + mId);
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        if (tmp.renameTo(mFile)) {
            return true;
        }
        mFile.delete();
        return tmp.renameTo(mFile);
    }

    @SuppressWarnings("unchecked")
    private static String format(Object v) {
        if (v instanceof String) {
            return "s:" + v;
        } else if (v instanceof Boolean) {
            return "b:" + v;
        } else if (v instanceof Integer) {
            return "i:" + v;
        } else if (v instanceof Long) {
            return "l:" + v;
        } else if (v instanceof Float) {
            return "f:" + v;
        } else if (v instanceof Double) {
            return "d:" + v;
        } else if (v instanceof Set) {
            StringBuilder sb = new StringBuilder("S:");
            boolean first = true;
            for (String item : (Set<String>) v) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                sb.append('.').append(b64(item == null ? new byte[0] : item.getBytes(StandardCharsets.UTF_8)));
            }
            return sb.toString();
        } else {
            return "B:" + b64((byte[]) v);
        }
    }

    private static Object parse(String raw) {
        if (raw == null || raw.length() < 2 || raw.charAt(1) != ':') {
            return null;
        }
        String body = raw.substring(2);
        try {
            switch (raw.charAt(0)) {
                case 's':
                    return body;
                case 'b':
                    return Boolean.parseBoolean(body);
                case 'i':
                    return Integer.parseInt(body);
                case 'l':
                    return Long.parseLong(body);
                case 'f':
                    return Float.parseFloat(body);
                case 'd':
                    return Double.parseDouble(body);
                case 'S': {
                    Set<String> set = new LinkedHashSet<>();
                    if (!body.isEmpty()) {
                        for (String part : body.split(",", -1)) {
                            set.add(new String(unb64(part.substring(1)), StandardCharsets.UTF_8));
                        }
                    }
                    return set;
                }
                case 'B':
                    return unb64(body);
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] unb64(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /** File name for an id: letters, digits, '.', '_' and '-' kept, anything else hex-escaped. */
    private static String fileName(String id) {
        StringBuilder sb = new StringBuilder();
        for (char c : id.toCharArray()) {
            if (Character.isLetterOrDigit(c) && c < 128 || c == '.' || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append('%').append(String.format("%04x", (int) c));
            }
        }
        return sb.append(".properties").toString();
    }
}
