package com.component.autoscaltext;

public final class R{
    private R(){
        
    }
    public static final class attr{
        public static final int as_font_name = 0x7f010137;
        public static final int as_minSize = 0x7f01013a;
        public static final int as_zoom = 0x7f01013b;
        public static final int minTextSize = 0x7f010148;
        public static final int tr_finishedColor = 0x7f010149;
        public static final int tr_lineWidth = 0x7f01014a;
        public static final int tr_maxSize = 0x7f01014b;
        public static final int tr_minSize = 0x7f01015f;
        public static final int tr_normalColor = 0x7f010164;
        public static final int tr_roundRadius = 0x7f010166;
        public static final int tr_supportAutoSize = 0x7f010167;
        public static final int tr_textColor = 0x7f01016a;
        public static final int tr_textSize = 0x7f01016b;
        public static final int tr_textSize1 = 0x7f01016c;
        public static final int tr_unfinishedColor = 0x7f01017f;
        private attr(){
            
        }
    }
    public static final class styleable{
        public static final int AutoScaleTextView_minTextSize = 0;
        public static final int[] AutoScaleTextView = { 2130772296 };
        public static final int AutomaticScaling_as_font_name = 0;
        public static final int AutomaticScaling_as_minSize = 1;
        public static final int AutomaticScaling_as_zoom = 2;
        public static final int[] AutomaticScaling = { 2130772279, 2130772282, 2130772283 };
        public static final int CustomView_tr_finishedColor = 0;
        public static final int CustomView_tr_lineWidth = 1;
        public static final int CustomView_tr_maxSize = 2;
        public static final int CustomView_tr_minSize = 3;
        public static final int CustomView_tr_normalColor = 4;
        public static final int CustomView_tr_roundRadius = 5;
        public static final int CustomView_tr_supportAutoSize = 6;
        public static final int CustomView_tr_textColor = 7;
        public static final int CustomView_tr_textSize = 8;
        public static final int CustomView_tr_textSize1 = 9;
        public static final int CustomView_tr_unfinishedColor = 10;
        public static final int[] CustomView = {
        2130772297, 2130772298, 2130772299, 2130772319, 2130772324, 2130772326, 2130772327, 2130772330, 
        2130772331, 2130772332, 2130772351
        };
        private styleable(){
            
        }
    }
}
