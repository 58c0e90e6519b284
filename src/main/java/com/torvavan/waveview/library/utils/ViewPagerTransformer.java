/*
 * Fades and slides ViewPager pages. Each position is first shifted left by the pager's right
 * padding as a fraction of page width. Pages one or more widths away become invisible, and the
 * centred page stays fully opaque.
 */
package com.torvavan.waveview.library.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ViewPagerTransformer implements ViewPager.PageTransformer {
	@Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void transformPage(View view, float position) {
		position = position - ((float) ((ViewPager) view.getParent()).getPaddingRight() / (float) view.getWidth());
		if (position <= -1 || position >= 1) {
			view.setAlpha(0);
			view.setTranslationX(0f);
		} else {
			if(position < 0.0001f && position > -0.0001f) {
				view.setAlpha(1);
				view.setTranslationX(0);
			} else {
				// Fade and slide pages on either side of the centre
				float offset = - (((ViewPager) view.getParent()).getPageMargin()) / (float) view.getWidth();
				// Dividing by 1 minus offset folds the page margin into the position. For example,
				// a margin of 100 and a width of 1000 give an offset of -0.1, so a position of
				// 0.55 becomes 0.5, which yields alpha 0.5 and a translation of about -333.
				position /= 1 - offset;
				if(position <= 0) {
					view.setAlpha(1 + position);
				} else {
					view.setAlpha(1 - position);
				}
				view.setTranslationX(- position * (view.getWidth() / 1.5f));
			}
		}
	}
}
