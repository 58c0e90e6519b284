/*
 * Shows the device's battery state. While the fragment is resumed it listens for battery-changed
 * broadcasts and, on each one, turns the raw level into a percentage. It pushes that value into
 * this fragment's progress bar and into static views held by NineFragment: level text, wave view,
 * dashed progress, status and charging labels. The same handler fills the static
 * batteryDetailValues list and the static level fields that other classes read, and rebinds the
 * click handlers of four buttons that open other screens or run the optimize routine. The receiver
 * is registered in onResume and unregistered in onPause, so updates arrive only while the fragment
 * is resumed.
 */
package com.fennelin.batteryoptimizer.fragments;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvavan.waveview.library.WaveView;
import com.fennelin.batteryoptimizer.R;
import com.fennelin.batteryoptimizer.activity.BatteryDetails;
import com.fennelin.batteryoptimizer.activity.Optimize;
import com.fennelin.batteryoptimizer.activity.Processes;
import com.fennelin.batteryoptimizer.activity.WaveHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class OneFragment extends Fragment {

    /**
     * Percentage from the latest broadcast; reset to 0 at the start of each one, so it reads 0
     * whenever the level extras were unusable or no battery was present.
     */
    public static int level;
    ProgressBarAnimation anim;
    /**
     * Looked up again from the activity on every broadcast, so after the first broadcast it points
     * at the current activity's progress bar.
     */
    public static ProgressBar pb;
    /**
     * Shared static list that other classes read; it keeps its previous five entries when a
     * broadcast reports no battery, because only the battery-present path clears and refills it.
     */
    public static ArrayList<String> batteryDetailValues = new ArrayList<String>();
    /**
     * Unlike level, this is only written from a valid reading, so it keeps the last good
     * percentage across broadcasts with bad extras; it starts at 0 before any valid reading.
     */
    public static int lastValidLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public OneFragment() {
    }

    /**
     * Only inflates the layout; all views inside it are found later by the receiver through the
     * activity, not through rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_one, container, false);

        return rootView;
    }


    /**
     * Registering for ACTION_BATTERY_CHANGED, a sticky broadcast, delivers the current battery
     * state right away, so the views are filled as soon as the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerBatteryLevelReceiver();
    }

    /**
     * Must stay paired with the registration in onResume; unregistering a receiver that is not
     * registered throws IllegalArgumentException, so removing either call alone breaks the
     * lifecycle.
     */
    @Override
    public void onPause() {

        getActivity().unregisterReceiver(battery_receiver);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * A new filter is built on each call; the same receiver instance is reused, so the
     * pause/resume cycle keeps exactly one registration at a time.
     */
    private void registerBatteryLevelReceiver() {
        IntentFilter filter = new IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED);
        getActivity().registerReceiver(battery_receiver, filter);
    }

    /**
     * Reads the battery capacity through reflection on an internal framework class, creating it
     * with the activity as context and calling getAveragePower with the key "battery.capacity". If
     * the class, the constructor or the method call fails, the exception is printed and the method
     * returns 0.
     */
    public Double getBatteryCapacity() {
        Object mPowerProfile = null;
        double batteryCapacity = 0;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            // A failure here leaves mPowerProfile null; the invoke below then throws and is
            // caught, so the result stays 0.
            mPowerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // invoke returns an Object, and the cast to double unboxes it; a non-Double result
            // throws ClassCastException, which the same catch handles.
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile, "battery.capacity");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return batteryCapacity;
    }

    /**
     * Runs on every battery-changed broadcast while registered. It updates the views, rebuilds the
     * detail list, sets the charging label and rebinds the four click listeners. Because it only
     * runs between onResume and onPause, getActivity() is attached for each findViewById call
     * here.
     */
    private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            pb = (ProgressBar) getActivity().findViewById(R.id.progressbar);
            FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fabBattery);
            FloatingActionButton fabVoltage = (FloatingActionButton) getActivity().findViewById(R.id.fabVoltage);
            FloatingActionButton fabClock = (FloatingActionButton) getActivity().findViewById(R.id.fabClock);
            Button btnOptimize = (Button) getActivity().findViewById(R.id.btnOptimize);
            TextView timeText = (TextView) getActivity().findViewById(R.id.timeText);
            // The extras are read with defaults, so a missing EXTRA_PRESENT counts as no battery
            // and skips all level handling.
            boolean battery_present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            String healthText = "";
            // Reset on every broadcast, so when the level extras are missing or invalid, level
            // stays 0 and batteryDetailValues receives "0%".
            level = 0;
            Log.i("BatteryLevel", intent.getExtras().toString());

            if (battery_present) {

                int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int volts = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // A negative level or a non-positive scale means the extras are unusable. The
                // whole display update is skipped, while the detail list below still gets "0%".
                if (rawlevel >= 0 && scale > 0) {
                    // Integer division truncates. For example, rawlevel 45 with scale 100 gives
                    // 45, rawlevel 7 with scale 10 gives 70, and rawlevel 2 with scale 3 gives 66.
                    level = (rawlevel * 100) / scale;
                    pb.setProgress(level);
                    lastValidLevel = level;
                    NineFragment.txtLevel.setText(String.valueOf(lastValidLevel) + "%");
                    // Maps the percentage to a 0 to 1 fill ratio; for example, 45 becomes 0.45.
                    float waterLevelRatio = level / 100f;
                    NineFragment.waveView.setShapeType(WaveView.ShapeType.CIRCLE);
                    NineFragment.waveView.setWaterLevelRatio(waterLevelRatio);
                    // At level 100 the ratio computed above is already 1.0, so this sets the same
                    // value again.
                    if (level == 100) {
                        NineFragment.waveView.setWaterLevelRatio(1.00f);
                    }


                    String fontPath = "ledfont.ttf";
                    Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

                    // The font is loaded from assets on every valid broadcast, before the time
                    // text is chosen.
                    timeText.setTypeface(tf);
                    // Fixed remaining-time estimate for each battery level
                    if (level == 100) {
                        // Each branch fires only for the exact level it compares with. A level
                        // with no branch, such as 96, 50 or 2, leaves the time text as it was from
                        // an earlier broadcast or the layout.
                        String s = "20H   45M";
                        timeText.setText(s);
                    } else if (level == 97 && level > 95) {
                        String s = "20H   20M";
                        timeText.setText(s);
                    } else if (level == 95 && level > 93) {
                        String s = "20H   00M";
                        timeText.setText(s);
                    } else if (level == 93 && level > 91) {
                        String s = "19H   45M";
                        timeText.setText(s);
                    } else if (level == 91 && level > 89) {
                        String s = "19H   22M";
                        timeText.setText(s);
                    } else if (level == 89 && level > 87) {
                        String s = "19H   01M";
                        timeText.setText(s);
                    } else if (level == 87 && level > 85) {
                        String s = "18H   44M";
                        timeText.setText(s);
                    } else if (level == 85 && level > 83) {
                        String s = "18H  19M";
                        timeText.setText(s);
                    } else if (level == 83 && level > 81) {
                        String s = "18H   05M";
                        timeText.setText(s);
                    } else if (level == 81 && level > 79) {
                        String s = "17H   46M";
                        timeText.setText(s);
                    } else if (level == 79 && level > 77) {
                        String s = "17H   26M";
                        timeText.setText(s);
                    } else if (level == 77 && level > 75) {
                        String s = "17H   10M";
                        timeText.setText(s);
                    } else if (level == 75 && level > 73) {
                        String s = "16H   49M";
                        timeText.setText(s);
                    } else if (level == 73 && level > 71) {
                        String s = "16H   26M";
                        timeText.setText(s);
                    } else if (level == 71 && level > 69) {
                        String s = "16H   05M";
                        timeText.setText(s);
                    } else if (level == 69 && level > 67) {
                        String s = "15H   57M";
                        timeText.setText(s);
                    } else if (level == 67 && level > 65) {
                        String s = "15H    35M";
                        timeText.setText(s);
                    } else if (level == 65 && level > 63) {
                        String s = "15H   19M";
                        timeText.setText(s);
                    } else if (level == 63 && level > 61) {
                        String s = "15H   00M";
                        timeText.setText(s);
                    } else if (level == 61 && level > 59) {
                        String s = "14H   39M";
                        timeText.setText(s);
                    } else if (level == 59 && level > 57) {
                        String s = "14H   19M";
                        timeText.setText(s);
                    } else if (level == 57 && level > 53) {
                        String s = "14H   01M";
                        timeText.setText(s);
                    } else if (level == 53 && level > 51) {
                        String s = "13H   47M";
                        timeText.setText(s);
                    } else if (level == 51 && level > 49) {
                        String s = "13H   29M";
                        timeText.setText(s);
                    } else if (level == 49 && level > 47) {
                        String s = "13H   15M";
                        timeText.setText(s);
                    } else if (level == 47 && level > 45) {
                        String s = "13H   05M";
                        timeText.setText(s);
                    } else if (level == 45 && level > 43) {
                        String s = "12H   55M";
                        timeText.setText(s);
                    } else if (level == 43 && level > 41) {
                        String s = "12H   45M";
                        timeText.setText(s);
                    } else if (level == 41 && level > 39) {
                        String s = "12H   22M";
                        timeText.setText(s);
                    } else if (level == 39 && level > 37) {
                        String s = "12H   00M";
                        timeText.setText(s);
                    } else if (level == 37 && level > 35) {
                        String s = "11H   55M";
                        timeText.setText(s);
                    } else if (level == 35 && level > 33) {
                        String s = "11H   40M";
                        timeText.setText(s);
                    } else if (level == 33 && level > 31) {
                        String s = "11H   15M";
                        timeText.setText(s);
                    } else if (level == 31 && level > 29) {
                        String s = "10H   59M";
                        timeText.setText(s);
                    } else if (level == 29 && level > 27) {
                        String s = "10H   39M";
                        timeText.setText(s);
                    } else if (level == 27 && level > 25) {
                        String s = "10H   15M";
                        timeText.setText(s);
                    } else if (level == 25 && level > 23) {
                        String s = "09H   58M";
                        timeText.setText(s);
                    } else if (level == 23 && level > 21) {
                        String s = "09H   38M";
                        timeText.setText(s);
                    } else if (level == 21 && level > 19) {
                        String s = "09H   22M";
                        timeText.setText(s);
                    } else if (level == 19 && level > 15) {
                        String s = "09H   00M";
                        timeText.setText(s);
                    } else if (level == 15 && level > 13) {
                        String s = "08H   39M";
                        timeText.setText(s);
                    } else if (level == 13 && level > 12) {
                        String s = "08H   19M";
                        timeText.setText(s);
                    } else if (level == 12 && level > 11) {
                        String s = "07H   00M";
                        timeText.setText(s);
                    } else if (level == 11 && level > 9) {
                        String s = "06H   35M";
                        timeText.setText(s);
                    } else if (level == 9 && level > 7) {
                        String s = "06H   00M";
                        timeText.setText(s);
                    } else if (level == 7 && level > 6) {
                        String s = "05H   30M";
                        timeText.setText(s);
                    } else if (level == 6 && level > 5) {
                        String s = "04H   00M";
                        timeText.setText(s);
                    } else if (level == 5 && level > 4) {
                        String s = "03H   00M";
                        timeText.setText(s);
                    } else if (level == 4 && level > 3) {
                        String s = "02H   05M";
                        timeText.setText(s);
                    } else if (level == 3 && level > 0) {
                        String s = "00H   20M";
                        timeText.setText(s);
                    }
                    // This setup repeats on every valid broadcast. Each time, a new WaveHelper
                    // replaces the one stored in NineFragment and is started. The not-charging
                    // check below then cancels whichever helper is current.
                    int mBorderColor = Color.parseColor("#b8f1ed");
                    NineFragment.waveView.setBorder(NineFragment.mBorderWidth, mBorderColor);
                    NineFragment.mWaveHelper = new WaveHelper(NineFragment.waveView);
                    NineFragment.mWaveHelper.start();
                    // The dashed circular progress receives the same truncated percentage as the
                    // progress bar.
                    NineFragment.dashedCircularProgress.setValue(level);
                    // The branches are tested in order. For example, 60 gives "No Need to Charge",
                    // 30 gives "Charge If you want", 5 gives "Charge Immediately", and 10 through
                    // 25 fall through to "Need to Charge".
                    if (level >= 50) {
                        NineFragment.txtStatus.setText("No Need to Charge");
                    } else if (level < 50 && level > 25) {
                        NineFragment.txtStatus.setText("Charge If you want");
                    } else if (level < 10) {
                        NineFragment.txtStatus.setText("Charge Immediately");
                    } else if (level <= 25) {
                        NineFragment.txtStatus.setText("Need to Charge");
                    }


                }


                // The extra gives temperature in tenths of a degree Celsius; for example, 315
                // becomes 31.5.
                float batTemperature = temperature / 10f;
                // The extra gives voltage in millivolts; for example, 4123 becomes 4.123.
                float batVoltage = volts / 1000f;
                healthText = getHealthString(health);



                // Every broadcast with a battery present replaces the entries with five in this
                // fixed order: health, level, technology, temperature, voltage.
                batteryDetailValues.clear();
                // level is still 0 here if the level extras were unusable, because the block above
                // that sets it was skipped.
                batteryDetailValues.add(healthText);
                batteryDetailValues.add(level + "%");
                batteryDetailValues.add(technology);
                batteryDetailValues.add(String.valueOf(batTemperature) + "°C");
                batteryDetailValues.add(String.valueOf(batVoltage) + "V");


            } else {
                // The detail list and the level fields are left as they are on this path; only
                // level was reset to 0 above.
                setBatteryLevelText("Battery not present!!!");
            }
            // Only BATTERY_STATUS_CHARGING counts as charging, so a full battery on the charger
            // hides the label and stops the wave animation like a discharging one.
            boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING);
            if (!isCharging) {
                NineFragment.txtCh.setVisibility(View.GONE);
                // This reads NineFragment.mWaveHelper as it stands, which is the helper created
                // above when this broadcast had a valid level.
                NineFragment.mWaveHelper.cancel();
            }
            if (isCharging) {
                NineFragment.txtCh.setVisibility(View.VISIBLE);
                NineFragment.txtCh.setText("Charging");
            }

            // Each broadcast sets a new listener, which replaces the one set by the previous
            // broadcast; the button has no handler until the first broadcast arrives.
            btnOptimize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(
                            getActivity(),
                            Optimize.class);
                    startActivity(i);
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    ContentResolver.setMasterSyncAutomatically(false);
                    ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
                    // Walks every running process reported by ActivityManager. Processes whose
                    // name contains any of the four listed substrings are left alone; each other
                    // one triggers the actions in the else branch.
                    for (int pnum = 0; pnum < procInfos.size(); pnum++) {
                        if (procInfos.get(pnum).processName.contains("android") || procInfos.get(pnum).processName.contains("system") || procInfos.get(pnum).processName.contains("huawei") || procInfos.get(pnum).processName.contains("jdoe")) {

                        } else {
                            // Each of the following actions repeats once for every process that is
                            // not excluded. Brightness, ringer and Bluetooth therefore change only
                            // if at least one such process exists.
                            activityManager.killBackgroundProcesses(procInfos.get(pnum).processName);
                            // Window brightness ranges from 0 to 1, so 0.3 sets this window to 30
                            // percent of full brightness.
                            lp.screenBrightness = 0.3f;
                            getActivity().getWindow().setAttributes(lp);
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                            // getDefaultAdapter returns null on devices without Bluetooth, hence
                            // the null check before disabling.
                            if (mBluetoothAdapter != null) mBluetoothAdapter.disable();
                        }
                    }
                }
            });

            // Opens the BatteryDetails screen, which can read the static batteryDetailValues
            // filled above.
            fab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent batteryDetails = new Intent(
                            getActivity(),
                            BatteryDetails.class);
                    startActivity(batteryDetails);
                }
            });
            fabVoltage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the system's battery usage summary screen through a platform intent
                    // action rather than an activity class of this app.
                    Intent batteryUsageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    startActivity(batteryUsageIntent);
                }
            });
            fabClock.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent processesIntent = new Intent(
                            getActivity(),
                            Processes.class);
                    startActivity(processesIntent);
                }
            });
        }

    };


    /**
     * Returns the last valid percentage as text, for example "45"; it returns "0" before any valid
     * broadcast.
     */
    public static String getLevel() {
        return String.valueOf(lastValidLevel);
    }


    /**
     * Maps an EXTRA_PLUGGED code to a label; codes other than AC and USB, including -1 for a
     * missing extra, give "Unknown".
     */
    private String getPlugTypeString(int plugged) {
        String plugType = "Unknown";

        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                plugType = "AC";
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                plugType = "USB";
                break;
        }

        return plugType;
    }

    /**
     * Maps an EXTRA_HEALTH code to a label; codes not listed here, including the default 0 used in
     * onReceive, give "Unknown".
     */
    private String getHealthString(int health) {
        String healthString = "Unknown";

        switch (health) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthString = "Dead";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthString = "Good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthString = "Over Heat";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthString = "Over Voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthString = "Failure";
                break;

        }
        return healthString;
    }

    /**
     * Maps an EXTRA_STATUS code to a label; any code not listed, including the default 0, gives
     * "Unknown".
     */
    private String getStatusString(int status) {
        String statusString = "Unknown";

        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusString = "Charging";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusString = "Discharging";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusString = "Full";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusString = "Not Charging";
                break;
        }

        return statusString;
    }

    private void setBatteryLevelText(String msg){
    }

    /**
     * Animation that moves a progress bar from one value to another; the bar is updated on each
     * frame the animation framework applies.
     */
    public class ProgressBarAnimation extends Animation {
        private ProgressBar progressBar;
        private float from;
        private float to;

        public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation between from and to, truncated to int. For example, from 0 to
            // 80 at interpolatedTime 0.5 gives 40, and at 0.99 gives 79.2, which becomes 79.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }
}
