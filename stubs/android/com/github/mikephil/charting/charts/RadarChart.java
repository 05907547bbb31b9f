// Stand-in for MPAndroidChart's RadarChart (not served on Maven): the geometry its x-axis label
// renderer reads (slices, scale, centre, rotation). Only the members the app's chart pieces call.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.RadarData;

import unnamed.PooledPoint;

public class RadarChart extends View {
    public RadarData data = new RadarData();
    public float rotationAngle = 270f;
    public float yRange = 1f;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarData getData() {
        return data;
    }

    /** Degrees between two neighbouring entries. */
    public float getSliceAngle() {
        return 360f / Math.max(1, data.getMaxEntryCountSet().getEntryCount());
    }

    /** Pixels per value unit, so that the whole value range fits in the chart's radius. */
    public float getFactor() {
        // Whole view and yRange field here; MPAndroidChart uses its content rectangle and the y
        // axis range.
        return Math.min(getWidth(), getHeight()) / 2f / yRange;
    }

    public float getYRange() {
        return yRange;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public PooledPoint getCenterOffsets() {
        return PooledPoint.obtain(getWidth() / 2f, getHeight() / 2f);
    }
}
