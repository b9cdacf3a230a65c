/*
 * Stand-in for achartengine's XYMultipleSeriesRenderer (org.achartengine.renderer), which no
 * registry serves: how a chart is drawn. The stand-in keeps what its plain bar drawing uses
 * (margins and their colour, the y axis range, the bar spacing, the labels' size and colour, the x
 * text labels and the series renderers); the title, legend, axes, grid, zoom, pan and clicks are
 * not drawn or handled.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
    private final Map<Double, String> xTextLabels = new HashMap<Double, String>();
    private int[] margins = {20, 30, 10, 20};
    private int marginsColor = Color.TRANSPARENT;
    private int labelsColor = Color.LTGRAY;
    private float labelsTextSize = 10;
    private double yAxisMin = 0;
    private double yAxisMax = 1;
    private double barSpacing = 0;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public String getXTextLabel(double x) {
        return xTextLabels.get(x);
    }

    /** Top, left, bottom, right. */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setBarSpacing(double spacing) {
        barSpacing = spacing;
    }

    public double getBarSpacing() {
        return barSpacing;
    }

    public void setChartTitle(String title) {
    }

    public void setChartTitleTextSize(float size) {
    }

    public void setShowAxes(boolean show) {
    }

    public void setShowGridX(boolean show) {
    }

    public void setGridColor(int color) {
    }

    public void setLegendTextSize(float size) {
    }

    public void setExternalZoomEnabled(boolean enabled) {
    }

    public void setPanEnabled(boolean x, boolean y) {
    }

    public void setClickEnabled(boolean enabled) {
    }

    public void setXLabels(int count) {
    }

    public void setYLabels(int count) {
    }

    public void setAxesColor(int color) {
    }

    public void setYLabelsAlign(Paint.Align align) {
    }

    public void setXLabelsAlign(Paint.Align align) {
    }
}
