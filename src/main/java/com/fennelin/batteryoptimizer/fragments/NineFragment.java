/*
 * Inflates a battery display and publishes its text views, dashed circular progress and wave view
 * through static fields, so other code can reach them without holding the fragment. A WaveHelper
 * is built around the wave view on each inflation. The static animate method resets the dashed
 * progress and runs it to a value of 100 with a duration of 6000. It needs onCreateView to have
 * run first, because dashedCircularProgress is null until then.
 */
package com.fennelin.batteryoptimizer.fragments;

import android.graphics.Color;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvavan.waveview.library.DashedCircularProgress;
import com.torvavan.waveview.library.WaveView;
import com.fennelin.batteryoptimizer.R;
import com.fennelin.batteryoptimizer.activity.WaveHelper;

public class NineFragment extends Fragment {

    public static int mBorderWidth = 10;
    public int mBorderColor = Color.parseColor("#000000");
    public static TextView txtLevel;
    public static TextView txtStatus;
    public static TextView txtCh;
    public static DashedCircularProgress dashedCircularProgress;
    public static WaveView waveView;
    public static WaveHelper mWaveHelper;

    int primaryColorId = R.color.colorPrimary;
    int accentColorId = R.color.colorAccent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_nine, container, false);
        new OneFragment();

        // The static fields are overwritten on every inflation, so they always refer to the views
        // of the most recently created fragment.
        txtLevel = (TextView) view.findViewById(R.id.nine);
        txtStatus = (TextView) view.findViewById(R.id.txtStatus);
        txtCh = (TextView) view.findViewById(R.id.txtCh);

        dashedCircularProgress= (DashedCircularProgress) view.findViewById(R.id.size);


        waveView=(WaveView) view.findViewById(R.id.wave1) ;
        mWaveHelper = new WaveHelper(waveView);


        //-------CREATING A PATH------------------

        Path mPath = new Path();
        mPath.reset();
        mPath.addCircle(2, 2, 2, Path.Direction.CCW);


        return view;
    }

    public static void animate(){
        dashedCircularProgress.reset();
        dashedCircularProgress.setDuration(6000);
        dashedCircularProgress.setValue(100);

    }

}
