package org.cocos2dx.lib;

public final class R {
	public static final class layout {
		/**
		 * 进度的布局
		 */
		public static final int progress = 2130903060;
	}

	public static final class string {
		public static final int playVideoText = 2131230766;
	}
}
