package com.component.sdkfeedback;

public final class R {

    private R() {

    }

    public final static class drawable {
        public static final int ic_arrow_left_back_24dp = 0x7f080403;

        private drawable() {
        }
    }

}
