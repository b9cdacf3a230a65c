/*
 * Stand-in for achartengine's GraphicalView (org.achartengine), which no registry serves: the view
 * that draws its chart over its whole size.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.achartengine.chart.BarChart;

public class GraphicalView extends View {
    private final BarChart chart;

    public GraphicalView(Context context, BarChart chart) {
        super(context);
        this.chart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        chart.draw(canvas, getWidth(), getHeight());
    }
}
