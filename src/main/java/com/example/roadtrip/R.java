package com.example.roadtrip;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int ic_launcher=0x7f020000;
	}
	public static final class string {
		public static final int app_name=0x7f030000;
		public static final int hello_world=0x7f030001;
		public static final int menu_settings=0x7f030002;
		public static final int title_activity_wake_up_the_box=0x7f030003;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f040000;
		public static final int AppTheme=0x7f040001;
	}
}
