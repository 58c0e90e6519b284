/*
 * Each test starts from a screen launched with a charging broadcast at 57%, clicks one control,
 * and checks either the screen that click starts or the system state it changed. Robolectric
 * shadows supply the running processes, Bluetooth and sync state. open checks the started intent's
 * class, then builds that activity from the same intent, so the new screen receives exactly what
 * the click sent.
 */
package com.fennelin.batteryoptimizer.activity;

import static com.torvavan.waveview.library.MainScreenTest.battery;
import static com.torvavan.waveview.library.MainScreenTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.batteryoptimizer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's buttons, pressed after a battery broadcast has set their listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenActionsTest {
    /**
     * A field initializer, so JUnit gives every test method its own freshly launched screen.
     */
    MainActivity main = launchCharging();

    static MainActivity launchCharging() {
        // Level 57 of scale 100 is where the details list's 57% comes from.
        return launch(battery(true, 57, 100, BatteryManager.BATTERY_STATUS_CHARGING));
    }

    /**
     * Replaces the shadow's running-process list with one entry per name, in order; each test
     * calls it before open, so the list is in place when the click's code reads it.
     */
    static void setProcesses(String... names) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String name : names) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            info.processName = name;
            processes.add(info);
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    /** Clicks the view and starts the screen that the click asked for. */
    <T extends android.app.Activity> T open(int buttonId, Class<T> screen) {
        main.findViewById(buttonId).performClick();
        // Robolectric records the start without performing it, so the test builds the screen
        // itself below.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // setup runs the create, start and resume steps, so the screen's list and toolbar exist.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int color(View row) {
        // The cast holds because both adapters set a plain color background.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void fabBatteryShowsTheFiveDetailsOfTheBroadcast() {
        ListView list = open(R.id.fabBattery, BatteryDetails.class).findViewById(R.id.listView1);

        // Values follow from battery(): health good, 57 of 100, temperature 253 tenths gives
        // 25.3°C, voltage 4150 mV gives 4.15V; labels must match the screen's text exactly.
        String[][] rows = {{"Health Status", "Good"}, {"Current Power", "57%"}, {"Battery Technolgy", "Li-ion"},
                {"Battery Temprature", "25.3°C"}, {"Battery Voltage", "4.15V"}};
        int primary = main.getResources().getColor(R.color.colorPrimary);
        int accent = main.getResources().getColor(R.color.colorAccent);
        // Rows alternate, starting with primary at index 0.
        int[] colors = {primary, accent, primary, accent, primary};
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            // A null convertView makes each row be inflated fresh rather than reused.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], text(row, R.id.txtTitle));
            assertEquals(rows[i][1], text(row, R.id.txtValue));
            assertEquals(colors[i], color(row));
        }
    }

    @Test
    public void fabClockListsRunningProcessesInAlternatingColors() {
        setProcesses("com.example.mail", "com.example.game", "com.example.maps");
        ListView list = open(R.id.fabClock, Processes.class).findViewById(R.id.process_listview);

        int primary = main.getResources().getColor(R.color.colorPrimary);
        int accent = main.getResources().getColor(R.color.colorAccent);
        String[] names = {"com.example.mail", "com.example.game", "com.example.maps"};
        int[] colors = {primary, accent, primary};
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], text(row, R.id.txtProcess));
            assertEquals(colors[i], color(row));
        }
    }

    @Test
    public void btnOptimizeKillsAllButSystemProcessesAndSavesPower() {
        // Mixes app, system and other packages so the kill list can be seen to leave some running.
        setProcesses("com.example.game", "com.android.phone", "system_server", "com.huawei.launcher", "org.jdoe.app");
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        // Bluetooth and sync start on, so the asserts below show optimize switched them off.
        ContentResolver.setMasterSyncAutomatically(true);

        Optimize optimize = open(R.id.btnOptimize, Optimize.class);

        assertEquals("Optimize", optimize.getSupportActionBar().getTitle().toString());
        ActivityManager am = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric keeps the last process killed: the one process not left running.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertFalse(bluetooth.isEnabled());
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        // Compared with zero tolerance: the brightness must be exactly 0.3.
        assertEquals(0.3f, main.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void btnOptimizeWorksWithoutBluetooth() {
        // Makes getDefaultAdapter return null; the ringer change still happening shows optimizing
        // gets past the missing adapter.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        setProcesses("com.example.game");

        open(R.id.btnOptimize, Optimize.class);

        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void fabVoltageOpensTheSystemBatteryUsage() {
        main.findViewById(R.id.fabVoltage).performClick();

        // Only the action is checked, since the target is a system screen rather than one of this
        // app's classes.
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(main).getNextStartedActivity().getAction());
    }
}
