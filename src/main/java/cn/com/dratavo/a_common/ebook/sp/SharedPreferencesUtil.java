/*
 * Wraps one private SharedPreferences file with typed get and set overloads and listener
 * registration; a subclass picks the file name through the protected constructor. Each setter
 * opens an editor, puts one key and calls commit(), which writes before it returns, and its
 * success flag is not passed back. The static type of the value decides the overload, so
 * setValue(k, 5) stores an int and setValue(k, 5L) stores a long.
 */
package cn.com.dratavo.a_common.ebook.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private final String TAG = "SharedPreferencesUtil";

    protected SharedPreferences sharedPreferences;

    protected SharedPreferencesUtil(Context context, String fileName) {
        // MODE_PRIVATE limits the file to this app; the same fileName returns the same preferences
        // object, so instances built with one name share their data.
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    // ============== String
    public void setValue(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    public String getValue(String key, String defValue) {
        // Reading a key that was stored as a different type throws ClassCastException instead of
        // returning the default; for example, getValue(k, 0L) on an int key fails.
        return sharedPreferences.getString(key, defValue);
    }


    // ============== Boolean
    public void setValue(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean getValue(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }


    // ============== Int
    public void setValue(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public int getValue(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }


    // ============== Float
    public void setValue(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).commit();
    }

    public float getValue(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }


    // ============== Long
    public void setValue(String key, long value) {
        sharedPreferences.edit().putLong(key, value).commit();
    }

    public long getValue(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }


    public <T> T getValue(String key, Class<T> classOfT) {
        return null;
    }

    // ============== 实体
    public void setValue(String key, Object src) {
    }

    /**
     * 监听SharedPreferences变化的listener
     */
    public void registerSpChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds listeners only weakly, so the caller must keep its own reference
        // or the callbacks may stop.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterSpChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
