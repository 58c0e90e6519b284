/*
 * Plain holder read straight by Processes_CustomAdapter: a process name and its row's background
 * color.
 */
package com.fennelin.batteryoptimizer.activity;

/**
 * One row of Processes.
 */
public class Process_USer {
    String processName;
    int color;

    public Process_USer(String processName, int color) {
        this.processName = processName;
        this.color = color;
    }
}
