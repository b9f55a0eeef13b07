/*
 * Builds color state lists in code for text that changes color when selected or pressed.
 */
package com.fenrimex.widget.news;

import android.content.res.ColorStateList;

/**
 * 代码生成的选择器
 */
public class SelectorUtil {

	/**
	 * 选中（或按下）时为 selected 颜色，否则为 normal 颜色
	 */
	public static ColorStateList createColorStateList(int normal, int selected) {
		int[][] states = new int[][] {
				new int[] { android.R.attr.state_selected },
				new int[] { android.R.attr.state_pressed },
				new int[] {} };
		// Android uses the first state set that matches, so selected wins, then pressed, and the
		// empty set at the end matches everything else and gives normal.
		return new ColorStateList(states, new int[] { selected, selected, normal });
	}
}
