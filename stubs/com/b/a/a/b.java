// Stand-in for the channel packer's reader result (com.b.a.a.b, obfuscated name kept): the channel
// an installed package carries.
package com.b.a.a;

public class b {
    private final String channel;

    public b(String channel) {
        this.channel = channel;
    }

    /**
     * The channel name.
     */
    public String a() {
        return channel;
    }
}
