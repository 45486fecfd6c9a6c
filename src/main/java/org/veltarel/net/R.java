package org.veltarel.net;

public final class R {

    private R() {
    }
}
