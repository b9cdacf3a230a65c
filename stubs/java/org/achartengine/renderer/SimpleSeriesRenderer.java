/*
 * Stand-in for achartengine's SimpleSeriesRenderer (org.achartengine.renderer), which no registry
 * serves: how one series is drawn. The stand-in draws its bars in its colour; the value labels
 * are not drawn.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

public class SimpleSeriesRenderer {
    private int color = Color.BLUE;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setChartValuesTextAlign(Paint.Align align) {
    }

    public void setChartValuesTextSize(float size) {
    }

    public void setDisplayChartValues(boolean display) {
    }
}
