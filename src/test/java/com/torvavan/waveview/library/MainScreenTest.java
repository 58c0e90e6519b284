/*
 * Builds battery-changed intents, sends them sticky and moves the main looper's clock so the
 * fragments' receivers and animations run, then reads the gauge through NineFragment's static
 * views and fields. launch sends the broadcast before building the activity, so the receiver it
 * registers gets that state at once; send delivers a later state to a screen already up.
 * MainScreenActionsTest reuses battery and launch.
 */
package com.torvavan.waveview.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.batteryoptimizer.R;
import com.fennelin.batteryoptimizer.activity.MainActivity;
import com.fennelin.batteryoptimizer.fragments.NineFragment;
import com.fennelin.batteryoptimizer.fragments.OneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The launcher screen as the system starts it, fed by the sticky battery broadcast. In this
 * package so that it can read what the gauge's views keep.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Only presence, level, scale and status vary; health, technology, temperature in tenths of a
     * degree and voltage in millivolts are fixed.
     */
    public static Intent battery(boolean present, int level, int scale, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_PRESENT, present);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        intent.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, 253);
        intent.putExtra(BatteryManager.EXTRA_VOLTAGE, 4150);
        return intent;
    }

    static void send(Intent battery) {
        // Sticky, so it also becomes the current battery state; the 100 ms idle lets the looper
        // deliver it.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        passTime(100);
    }

    /** Starts the launcher screen with the given battery state already broadcast. */
    public static MainActivity launch(Intent battery) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the receiver's delivery and any posted work run before the test reads the screen.
        passTime(100);
        return activity;
    }

    static void passTime(int millis) {
        // Runs main-looper tasks due within the span while advancing the fake clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * True only when the shift changes within 250 ms, which here means WaveHelper's animator is
     * driving it.
     */
    static boolean waveMoves() {
        float before = NineFragment.waveView.mWaveShiftRatio;
        passTime(250);
        return NineFragment.waveView.mWaveShiftRatio != before;
    }

    @Test
    public void chargingAt57FillsTheGaugeAndMovesTheWave() {
        // Frames run only as the test moves the clock, not all at once as the screen starts, so
        // that the wave can be seen moving.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = launch(battery(true, 57, 100, BatteryManager.BATTERY_STATUS_CHARGING));

        assertEquals("57%", NineFragment.txtLevel.getText().toString());
        assertEquals(57, ((ProgressBar) activity.findViewById(R.id.progressbar)).getProgress());
        assertEquals("No Need to Charge", NineFragment.txtStatus.getText().toString());
        assertEquals("14H   01M", ((TextView) activity.findViewById(R.id.timeText)).getText().toString());
        assertEquals(View.VISIBLE, NineFragment.txtCh.getVisibility());
        assertEquals("Charging", NineFragment.txtCh.getText().toString());
        assertEquals("57", OneFragment.getLevel());
        // The water level is the battery percent as a ratio: 57 gives 0.57.
        assertEquals(0.57f, NineFragment.waveView.mWaterLevelRatio, 1e-6f);
        assertTrue(waveMoves());
    }

    @Test
    public void dischargingAt20AsksForChargeAndStopsTheWave() {
        ShadowChoreographer.setPaused(true);
        // Charging first starts the wave, so the discharge broadcast has something to stop.
        launch(battery(true, 57, 100, BatteryManager.BATTERY_STATUS_CHARGING));
        send(battery(true, 20, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));

        assertEquals("Need to Charge", NineFragment.txtStatus.getText().toString());
        assertEquals(View.GONE, NineFragment.txtCh.getVisibility());
        assertFalse(waveMoves());
    }

    @Test
    public void noBatteryOrNoScaleLeavesTheScreenUp() {
        NineFragment.mWaveHelper = null; // as in a fresh process
        MainActivity activity = launch(battery(false, 57, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // A zero scale follows the no-battery broadcast; both must leave the activity running.
        send(battery(true, 57, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));

        assertFalse(activity.isFinishing());
        // The level is the second of the five entries that the last broadcast appended.
        assertEquals("0%", OneFragment.batteryDetailValues.get(OneFragment.batteryDetailValues.size() - 4));
    }

    @Test
    public void animateRunsTheDashedProgressAgainFrom0To100() {
        launch(battery(true, 57, 100, BatteryManager.BATTERY_STATUS_CHARGING));
        // Lets the launch's own run of the progress settle before animate is called.
        passTime(1000);

        NineFragment.animate();
        // Reads 0 right after the call with no time passed, so animate resets synchronously before
        // animating.
        assertEquals(0f, NineFragment.dashedCircularProgress.value, 0f);
        passTime(6000);
        // The exact 100 shows the animator's last update lands on the end value.
        assertEquals(100f, NineFragment.dashedCircularProgress.value, 0f);
    }
}
