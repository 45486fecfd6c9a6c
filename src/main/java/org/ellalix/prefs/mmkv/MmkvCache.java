package org.ellalix.prefs.mmkv;

/**
 * Base of the static caches kept in a MmkvPrefs store (each subclass names its own store).
 */
public abstract class MmkvCache {
}
