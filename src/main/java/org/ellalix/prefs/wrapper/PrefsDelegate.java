/*
 * Gives typed access to one SharedPreferences store: subclasses either pass the store to the
 * public constructor or assign prefs themselves after the protected one. Every put and remove goes
 * through edit(), so string writes and reads meet the same StringCodecManager. Ints and booleans
 * are stored as given.
 */
package org.ellalix.prefs.wrapper;

import android.content.SharedPreferences;

import org.ellalix.prefs.StringCodecManager;

import java.util.Set;

/**
 * Typed access to one key-value file. String values pass through StringCodecManager: encoded on
 * write, decoded on read. Writes are applied at once.
 */
public class PrefsDelegate {
    /**
     * Must be set before any getter or setter runs; until then every call throws
     * NullPointerException.
     */
    protected SharedPreferences prefs;

    /**
     * Leaves prefs null; the subclass constructor is expected to assign it.
     */
    protected PrefsDelegate() {
    }

    public PrefsDelegate(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key, String defValue) {
        // A null default is read instead of defValue, so only a stored value is decoded; a missing
        // key returns defValue untouched (e.g. getString("k", "x") gives "x").
        String value = prefs.getString(key, null);
        return value == null ? defValue : StringCodecManager.getInstance().decode(value);
    }

    public void putString(String key, String value) {
        edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        edit().remove(key).apply();
    }

    /**
     * An editor whose putString encodes like putString above.
     */
    public SharedPreferences.Editor edit() {
        // Each call wraps a new editor, so a chain of puts on one returned editor is written
        // together by its single apply or commit.
        return new CodecEditor(prefs.edit());
    }

    /**
     * Forwards every Editor call to the wrapped editor; only putString changes the value.
     */
    private static class CodecEditor implements SharedPreferences.Editor {
        private final SharedPreferences.Editor editor;

        CodecEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        public SharedPreferences.Editor putString(String key, String value) {
            editor.putString(key, StringCodecManager.getInstance().encode(value));
            // Returns the wrapper, not the inner editor, so chained putString calls keep encoding.
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            // Set members are stored as given, without encoding.
            editor.putStringSet(key, values);
            return this;
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            editor.putFloat(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor remove(String key) {
            editor.remove(key);
            return this;
        }

        @Override
        public SharedPreferences.Editor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
