/*
 * Exercises three public pieces on their own instead of through the screen: the pager page
 * transformer, OneFragment's progress-bar animation, and its battery capacity lookup. Each test
 * builds only the views or activity that piece needs.
 */
package com.fennelin.batteryoptimizer.fragments;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import com.fennelin.batteryoptimizer.R;
import com.fennelin.batteryoptimizer.activity.MainActivity;
import com.torvavan.waveview.library.utils.ViewPagerTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void viewPagerTransformerShowsFadesAndHidesPages() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        View page = new View(RuntimeEnvironment.getApplication());
        pager.addView(page);
        // Gives the page a 300 px width, so it has a size when transformed.
        page.layout(0, 0, 300, 500);
        ViewPagerTransformer transformer = new ViewPagerTransformer();

        transformer.transformPage(page, 0);
        assertEquals(1f, page.getAlpha(), 1e-6f);
        assertEquals(0f, page.getTranslationX(), 1e-6f);

        transformer.transformPage(page, 0.5f);
        assertEquals(0.5f, page.getAlpha(), 1e-6f);
        assertEquals(-100f, page.getTranslationX(), 1e-4f);

        // -1 is a page a full width to the left: fully transparent, with its translation left at
        // 0.
        transformer.transformPage(page, -1);
        assertEquals(0f, page.getAlpha(), 0f);
        assertEquals(0f, page.getTranslationX(), 0f);
    }

    @Test
    public void progressBarAnimationInterpolatesAndTruncates() {
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
        // An inner class, so it is created through a OneFragment instance; that fragment is never
        // attached.
        OneFragment.ProgressBarAnimation anim = new OneFragment().new ProgressBarAnimation(bar, 20, 80);

        // Halfway from 20 to 80 is 50.
        anim.applyTransformation(0.5f, new Transformation());
        assertEquals(50, bar.getProgress());

        // Halfway from 20 to 81 is 50.5, yet the bar shows 50, so the value is truncated rather
        // than rounded.
        new OneFragment().new ProgressBarAnimation(bar, 20, 81).applyTransformation(0.5f, new Transformation());
        assertEquals(50, bar.getProgress());
    }

    @Test
    public void batteryCapacityComesFromThePowerProfile() {
        // The fragment only exists once the activity is set up, so the lookup runs on an attached
        // OneFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OneFragment one = (OneFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentOne);

        // The platform's default power profile, which Robolectric ships, gives 1000 mAh.
        assertEquals(1000.0, one.getBatteryCapacity(), 0);
    }
}
