package org.ellalix.prefs;

/**
 * Holds the app's StringCodec. The prefs classes store every string value as encode(value) and
 * read it back with decode; without a codec values are kept as given.
 */
public class StringCodecManager {
    private static final StringCodecManager INSTANCE = new StringCodecManager();

    private volatile StringCodec codec;

    public static StringCodecManager getInstance() {
        return INSTANCE;
    }

    public void setCodec(StringCodec codec) {
        this.codec = codec;
    }

    public String encode(String value) {
        StringCodec c = codec;
        return c == null || value == null ? value : c.encrypt(value);
    }

    /**
     * A value that does not decode (e.g. written before the codec was set) is returned as stored.
     */
    public String decode(String value) {
        StringCodec c = codec;
        if (c == null || value == null) {
            return value;
        }
        try {
            String decoded = c.decrypt(value);
            return decoded == null ? value : decoded;
        } catch (Exception e) {
            return value;
        }
    }
}
