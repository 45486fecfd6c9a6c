package org.veltarel.resourcefile;

/**
 * Resource ids of the views library, kept fixed by res/values/public_d.xml.
 */
public final class R{
    private R(){
        
    }
    public static final class color{
        public static final int blue_gradient_end = 0x7f060f02;
        public static final int blue_gradient_start = 0x7f060f01;
        public static final int public_blue_color = 0x7f060f00;
        public static final int sk_main_text = 0x7f060f03;
        private color(){
            
        }
    }
    public static final class drawable{
        public static final int public_empty_ic_query = 0x7f080f01;
        public static final int public_empty_ic_wifi = 0x7f080f00;
        private drawable(){
            
        }
    }
    public static final class id{
        public static final int btn_empty_add = 0x7f090f08;
        public static final int btn_network_failure = 0x7f090f06;
        public static final int iv_network_failure = 0x7f090f04;
        public static final int ldv_loading = 0x7f090f00;
        public static final int lly_network_failure = 0x7f090f07;
        public static final int loading_layout = 0x7f090f02;
        public static final int nested_network_failure = 0x7f090f0b;
        public static final int status_work = 0x7f090f03;
        public static final int tv_network_failure = 0x7f090f05;
        public static final int tv_tips = 0x7f090f01;
        public static final int v_network_failure_b = 0x7f090f0a;
        public static final int v_network_failure_t = 0x7f090f09;
        private id(){
            
        }
    }
    public static final class layout{
        public static final int public_layout_loading = 0x7f0c0f00;
        public static final int public_layout_loading_dialog = 0x7f0c0f01;
        public static final int public_nested_network_load_failure = 0x7f0c0f04;
        public static final int public_network_load_failure = 0x7f0c0f03;
        public static final int view_net_work_status_container = 0x7f0c0f02;
        private layout(){
            
        }
    }
    public static final class string{
        public static final int public_network_fail = 0x7f100f00;
        private string(){
            
        }
    }
    public static final class styleable{
        public static final int[] o = { 0x7f040f00, 0x7f040f01, 0x7f040f02, 0x7f040f03, 0x7f040f04, 0x7f040f05, 0x7f040f06, 0x7f040f07, 0x7f040f08, 0x7f040f09, 0x7f040f0a, 0x7f040f0b, 0x7f040f0c, 0x7f040f0d, 0x7f040f0e, 0x7f040f0f, 0x7f040f10, 0x7f040f11, 0x7f040f12, 0x7f040f13 };
        public static final int p = 0;
        public static final int q = 1;
        public static final int r = 2;
        public static final int s = 3;
        public static final int t = 4;
        public static final int u = 5;
        public static final int v = 6;
        public static final int w = 7;
        public static final int x = 8;
        public static final int y = 9;
        public static final int z = 10;
        public static final int A = 11;
        public static final int B = 12;
        public static final int C = 13;
        public static final int D = 14;
        public static final int E = 15;
        public static final int F = 16;
        public static final int G = 17;
        public static final int H = 18;
        public static final int I = 19;
        public static final int[] IconFontTextView = { 0x7f040f14 };
        public static final int IconFontTextView_font_name = 0;
        public static final int[] LoadingView = { 0x7f040f15, 0x7f040f16, 0x7f040f17 };
        public static final int LoadingView_loadingColor = 0;
        public static final int LoadingView_loadingCount = 1;
        public static final int LoadingView_loadingtype = 2;
        public static final int[] NetworkFailureLayout = { 0x7f040f18, 0x7f040f19, 0x7f040f1a, 0x7f040f1b, 0x7f040f1c, 0x7f040f1d, 0x7f040f1e, 0x7f040f1f };
        public static final int NetworkFailureLayout_adjustHeightB = 0;
        public static final int NetworkFailureLayout_adjustHeightT = 1;
        public static final int NetworkFailureLayout_ceterType = 2;
        public static final int NetworkFailureLayout_emptySrc = 3;
        public static final int NetworkFailureLayout_emptyText = 4;
        public static final int NetworkFailureLayout_errorSrc = 5;
        public static final int NetworkFailureLayout_errorText = 6;
        public static final int NetworkFailureLayout_smallImage = 7;
        public static final int[] NestedNetworkFailureLayout = { 0x7f040f20, 0x7f040f21, 0x7f040f22, 0x7f040f23, 0x7f040f24, 0x7f040f25, 0x7f040f26 };
        public static final int NestedNetworkFailureLayout_nested_adjustHeightB = 0;
        public static final int NestedNetworkFailureLayout_nested_adjustHeightT = 1;
        public static final int NestedNetworkFailureLayout_nested_ceterType = 2;
        public static final int NestedNetworkFailureLayout_nested_emptySrc = 3;
        public static final int NestedNetworkFailureLayout_nested_emptyText = 4;
        public static final int NestedNetworkFailureLayout_nested_errorSrc = 5;
        public static final int NestedNetworkFailureLayout_nested_errorText = 6;
        private styleable(){
            
        }
    }
}
