package org.ellalix.widget;

public final class R {
	public static final class attr {
        private attr() {}

        public static final int baseColor=2130968700;

        public static final int colorGradientDirection=2130968843;

		/** 渐变和多色切换
 */
        public static final int isGradient=2130969248;

        public static final int leftColor=2130969373;

        public static final int leftEndColor=2130969374;

		/** 渐变起始颜色
 */
        public static final int leftStartColor=2130969383;

        public static final int marqueeview_is_resetLocation=2130969437;

		/**是否可点击停止
*/
        public static final int marqueeview_isclickalbe_stop=2130969438;

		/**重复类型
*/
        public static final int marqueeview_repet_type=2130969439;

		/**文字颜色
*/
        public static final int marqueeview_text_color=2130969440;

		/**重复距离
*/
        public static final int marqueeview_text_distance=2130969441;

		/**文字大小
*/
        public static final int marqueeview_text_size=2130969442;

		/**速度
*/
        public static final int marqueeview_text_speed=2130969443;

		/**开始距离
*/
        public static final int marqueeview_text_startlocationdistance=2130969444;

        public static final int maxHeight=2130969478;

        public static final int maxWidth=2130969484;

		/** 颜色渐变中间颜色
 */
        public static final int middleColor=2130969490;

        public static final int minHeight=2130969492;

        public static final int minWidth=2130969498;

        public static final int rightColor=2130969686;

        public static final int rightEndColor=2130969687;

		/** 渐变结束颜色
 */
        public static final int rightStartColor=2130969703;

        public static final int scroll_first_delay=2130969729;

        public static final int scroll_interval=2130969730;

        public static final int scroll_mode=2130969731;

        public static final int space=2130969800;
  }
	public static final class color {
		private color() {}

		/** toast color */
		public static final int toastcolor = 2131101201;
        public static final int tr_line_vertical = 2131101223;
	}
	public static final class drawable {
		private drawable() {}

		/** 收起 */
		public static final int ic_text_expand_shouqi = 2131232037;
		/** 展开 */
		public static final int ic_text_expand_zhankai = 2131232038;
	}
	public static final class layout {
		private layout() {}

		public static final int design_bottom_sheet_popwindow = 2131493258;
		/** layout_expand */
		public static final int layout_expand = 2131494117;
	}
	public static final class id {
		private id() {}

		public static final int BOTTOMO_TOP = 2131296257;
		public static final int LEFT_RIGHT = 2131296270;
		public static final int RIGHT_LEFT = 2131296279;
		public static final int TOP_BOTTOM = 2131296294;
		public static final int container = 2131297018;
		public static final int coordinator = 2131297028;
		/** bottom sheet  */
		public static final int design_bottom_sheet = 2131297079;
		public static final int expand_content_tv = 2131297225;
		public static final int expand_helper_tv = 2131297226;
		public static final int expand_iv = 2131297227;
		public static final int expand_ll = 2131297228;
		public static final int expand_tv = 2131297229;
        public static final int mode_forever=2131299532;

        public static final int mode_once=2131299533;

		/**连续滚动
*/
        public static final int repet_continuous=2131299996;

		/**间隔重复
*/
        public static final int repet_interval=2131299997;

		/**单次滚动
*/
        public static final int repet_oncetime=2131299998;

  }
	public static final class string {
		private string() {}

		/** appbar layout ui fling behavior */
		public static final int appbar_layout_fling_behavior = 2131755135;
		public static final int bottom_sheet_pop_behavior = 2131755148;
		public static final int bottomsheetpopwindow_action_expand_halfway = 2131755150;
		public static final int updated_just_now = 2131756352;
  }
	public static final class style {
		private style() {}

		/** style*/
		public static final int sheetpopwin_anim_style = 2131821411;
  }

    public static final class anim {
        private anim() {}

        public static final int pop_comment_ppw = 2130772084;
        public static final int pop_comment_close_ppw = 2130772083;
        public static final int slide_in_from_bottom = 2130772103;
        public static final int slide_in_from_top = 2130772104;
        public static final int slide_out_to_bottom = 2130772105;
        public static final int slide_out_to_top = 2130772106;
    }

	public static final class styleable
	{
		private styleable() {}

		/**
		渐变梯度多色切换
		*/

        public static final int[] GradientMultyColorView = {
            2130968700, 2130968843
        };
        
        public static final int GradientMultyColorView_baseColor = 0;
        public static final int GradientMultyColorView_colorGradientDirection = 1;
        public static final int[] LandscapeRatioViewStyle = {
            2130969248, 2130969373, 2130969374, 2130969383,
            2130969490, 2130969686, 2130969687, 2130969703,
            2130969800
        };
        public static final int LandscapeRatioViewStyle_isGradient = 0;
        public static final int LandscapeRatioViewStyle_leftColor = 1;
        public static final int LandscapeRatioViewStyle_leftEndColor = 2;
        public static final int LandscapeRatioViewStyle_leftStartColor = 3;
        public static final int LandscapeRatioViewStyle_middleColor = 4;
        public static final int LandscapeRatioViewStyle_rightColor = 5;
        public static final int LandscapeRatioViewStyle_rightEndColor = 6;
        public static final int LandscapeRatioViewStyle_rightStartColor = 7;
        public static final int LandscapeRatioViewStyle_space = 8;
        /**
		限制高度和宽度
*/
        public static final int[] LimitScrollView = {
            2130969478, 2130969484, 2130969492, 2130969498
        };
        public static final int LimitScrollView_maxHeight = 0;
        public static final int LimitScrollView_maxWidth = 1;
        public static final int LimitScrollView_minHeight = 2;
        public static final int LimitScrollView_minWidth = 3;
        public static final int[] MarqueeTextView = {
            2130969729, 2130969730, 2130969731
        };
        public static final int MarqueeTextView_scroll_first_delay = 0;
        public static final int MarqueeTextView_scroll_interval = 1;
        public static final int MarqueeTextView_scroll_mode = 2;
        /**
		跑马灯属性
*/
        public static final int[] MarqueeView = {
            2130969437, 2130969438, 2130969439, 2130969440,
            2130969441, 2130969442, 2130969443, 2130969444
        };
        public static final int MarqueeView_marqueeview_is_resetLocation = 0;
        public static final int MarqueeView_marqueeview_isclickalbe_stop = 1;
        public static final int MarqueeView_marqueeview_repet_type = 2;
        public static final int MarqueeView_marqueeview_text_color = 3;
        public static final int MarqueeView_marqueeview_text_distance = 4;
        public static final int MarqueeView_marqueeview_text_size = 5;
        public static final int MarqueeView_marqueeview_text_speed = 6;
        public static final int MarqueeView_marqueeview_text_startlocationdistance = 7;
  }
}
