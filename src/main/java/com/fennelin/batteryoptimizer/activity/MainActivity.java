/*
 * Only sets the launcher layout; the screen's behaviour comes from the fragments placed in that
 * layout, which the tests find by id.
 */
package com.fennelin.batteryoptimizer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fennelin.batteryoptimizer.R;

/**
 * Launcher screen: hosts NineFragment (the gauge) above OneFragment, whose battery receiver fills
 * both.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
