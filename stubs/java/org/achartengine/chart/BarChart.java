/*
 * Stand-in for achartengine's BarChart (org.achartengine.chart), which no registry serves: draws,
 * plainly, one bar per value of each series in the renderer's colours between the y axis minimum
 * and maximum, inside the margins, with the x text labels under the bars.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarChart {
    public enum Type {
        DEFAULT
    }

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    /**
     * type is ignored; only the plain bar chart is drawn.
     */
    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public void draw(Canvas canvas, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawColor(renderer.getMarginsColor());
        int[] margins = renderer.getMargins();
        float left = margins[1];
        float top = margins[0];
        float right = width - margins[3];
        float bottom = height - margins[2];
        double range = renderer.getYAxisMax() - renderer.getYAxisMin();
        // Every series uses the same slots, so later bars cover earlier ones, where achartengine
        // sets them side by side. No axes, grid, legend or title are drawn.
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            int count = series.getItemCount();
            float slot = (right - left) / Math.max(count, 1);
            float barWidth = (float) (slot / (1 + renderer.getBarSpacing()));
            paint.setColor(renderer.getSeriesRendererAt(s).getColor());
            for (int i = 0; i < count; i++) {
                float centre = left + slot * (i + 0.5f);
                float barTop = bottom - (float) ((series.getY(i) - renderer.getYAxisMin()) / range * (bottom - top));
                if (barTop < bottom) {
                    canvas.drawRect(centre - barWidth / 2, barTop, centre + barWidth / 2, bottom, paint);
                }
            }
            paint.setColor(renderer.getLabelsColor());
            paint.setTextSize(renderer.getLabelsTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                String label = renderer.getXTextLabel(series.getX(i));
                if (label != null) {
                    canvas.drawText(label, left + slot * (i + 0.5f), bottom - 2, paint);
                }
            }
        }
    }
}
