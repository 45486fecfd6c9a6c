package com.download;

public final class R{
    private R(){
        
    }
    public static final class drawable{
        public static final int public_down_progress_horizontal = 0x7f080726;
        private drawable(){
            
        }
    }
    public static final class id{
        public static final int linearLayout1 = 0x7f090a29;
        public static final int linearLayout2 = 0x7f090a2a;
        public static final int progressbar_notification = 0x7f090dcf;
        public static final int tv_notification_appName = 0x7f09172b;
        public static final int tv_notification_progressValue = 0x7f09172e;
        private id(){
            
        }
    }
    public static final class layout{
        public static final int download_notification_layout = 0x7f0c01cc;
        private layout(){
            
        }
    }
}
