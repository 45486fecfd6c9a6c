package com.component.autoscaltext;

public final class R{
    private R(){
        
    }
    public static final class attr{
        public static final int as_font_name = 0x7f040137;
        public static final int as_minSize = 0x7f04013a;
        public static final int as_zoom = 0x7f04013b;
        public static final int minTextSize = 0x7f040148;
        public static final int tr_finishedColor = 0x7f040149;
        public static final int tr_lineWidth = 0x7f04014a;
        public static final int tr_maxSize = 0x7f04014b;
        public static final int tr_minSize = 0x7f04015f;
        public static final int tr_normalColor = 0x7f040164;
        public static final int tr_roundRadius = 0x7f040166;
        public static final int tr_supportAutoSize = 0x7f040167;
        public static final int tr_textColor = 0x7f04016a;
        public static final int tr_textSize = 0x7f04016b;
        public static final int tr_textSize1 = 0x7f04016c;
        public static final int tr_unfinishedColor = 0x7f04017f;
        private attr(){
            
        }
    }
    public static final class styleable{
        public static final int AutoScaleTextView_minTextSize = 0;
        public static final int[] AutoScaleTextView = { 2130968904 };
        public static final int AutomaticScaling_as_font_name = 0;
        public static final int AutomaticScaling_as_minSize = 1;
        public static final int AutomaticScaling_as_zoom = 2;
        public static final int[] AutomaticScaling = { 2130968887, 2130968890, 2130968891 };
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
        2130968905, 2130968906, 2130968907, 2130968927, 2130968932, 2130968934, 2130968935, 2130968938, 
        2130968939, 2130968940, 2130968959
        };
        private styleable(){
            
        }
    }
}
