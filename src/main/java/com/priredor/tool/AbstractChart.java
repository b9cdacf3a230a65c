/*
 * Builds a bar chart view of weekly profit from a list of ProfitAmountEntity. execute sets up one
 * multi-series renderer with a single yellow bar renderer. It fills a value array that has a zero
 * bar at each end, labels each data bar with the day parts of its week range, and sizes the Y axis
 * from the largest profit. It then passes the values to buildBarDataset and wraps the result in a
 * bar chart view from ChartFactory.
 */
package com.priredor.tool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.priredor.entity.ProfitAmountEntity;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class AbstractChart {

/**
 * 构建单个条形柱的数据集
 * @param title 序列标题
 * @param values 各条形柱的数值
 * @return 条形图数据集
 */
  protected static XYMultipleSeriesDataset buildBarDataset(String title, double[] values) {
    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

    // The values form one category series. It is turned into an XY series whose points take x
    // positions 1, 2, 3 in array order, and the text labels in execute rely on those positions.
    CategorySeries series = new CategorySeries(title);
    int seriesLength = values.length;
    for (int k = 0; k < seriesLength; k++) {
      series.add(values[k]);
    }
    dataset.addSeries(series.toXYSeries());
    return dataset;
  }
  
  
  public static GraphicalView execute(Context context, List<ProfitAmountEntity> datas) {
	  DensityUtil densityUtil = new DensityUtil(context);
	  int dataLength=datas.size();
	  XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();//总的渲染器，多个渲染器的集合
	  renderer.setLabelsTextSize(densityUtil.dip2px(13f));//设置坐标点数值的文本大小
	  renderer.setChartTitleTextSize(0f);//设置图表名称文本大小
	  renderer.setChartTitle("收益趋势");//设置图表标题
	  renderer.setMarginsColor(Color.WHITE);//设置图表边界颜色
	  renderer.setShowAxes(false);//不显示轴向
	  renderer.setShowGridX(true);//显示X方向网格
	  renderer.setGridColor(Color.GRAY);//设置网格颜色
	  renderer.setLegendTextSize(0f);//设置上边备注的文本大小，0表示隐藏
	  renderer.setExternalZoomEnabled(false);//设置是否可以放大
	  renderer.setPanEnabled(false, false);//不可以左右移动和上下移动
	  renderer.setClickEnabled(true);//设置可以点击
	  //----------设置外边距（上左下右）
	  renderer.setMargins(new int[]{densityUtil.dip2px(15f),densityUtil.dip2px(30f),densityUtil.dip2px(0f),densityUtil.dip2px(30f)});
	  
	  // Zero turns off numeric X labels, so only the text labels added below are drawn.
	  renderer.setXLabels(0);
	  renderer.setYLabels(5);
	  
	  renderer.setBarSpacing(1);
	  
	  renderer.setYAxisMin(0);//设置y轴的最小值
	  renderer.setAxesColor(Color.GRAY);//设置坐标轴（xy)颜色
	  renderer.setLabelsColor(Color.LTGRAY);//x轴y轴上的数照文字颜色
	  renderer.setYLabelsAlign(Paint.Align.RIGHT);//设置y轴标签的对齐方式
	  renderer.setXLabelsAlign(Paint.Align.CENTER);//设置x坐标点上文字的对齐方式
	  SimpleSeriesRenderer  rendererBar = new SimpleSeriesRenderer();//条形图的单个渲染器
	  rendererBar.setColor(Color.YELLOW);//设置颜色
	  rendererBar.setChartValuesTextAlign(Paint.Align.RIGHT);//设置盒盖上面显示数字的位置
	  rendererBar.setChartValuesTextSize(densityUtil.dip2px(20f));//设置盒盖上面显示数字的大小
	  rendererBar.setDisplayChartValues(false);//是否显示图表的值
	  renderer.addSeriesRenderer(rendererBar);//添加到总渲染器
	  renderer.getSeriesRendererAt(0).setDisplayChartValues(false);//先根据第几个条目取出渲染，再设置
	  
	  // 首尾各留一个值为0的空位
	  double[] value=new double[dataLength+2];
	  // max starts at 0, so negative profits never raise it.
	  double max = 0;
	  // x position 1 holds the leading zero bar from value[0], so it gets an empty label.
	  renderer.addXTextLabel(1, "");
	  value[0] = 0;
	  for(int i=0;i<dataLength;i++){
		  ProfitAmountEntity profitAmountEntity = datas.get(i);
		  if (profitAmountEntity.getProfit() > max) {
			  max = profitAmountEntity.getProfit();
		  }
		  value[i+1]=profitAmountEntity.getProfit();
		  String weekBegin = profitAmountEntity.getWeekBegin();
		  String weekEnd = profitAmountEntity.getWeekEnd();
		  // Only the text after the last dash is kept. A begin ending in -02 and an end ending in
		  // -08 give the label 02-08日.
		  weekBegin = weekBegin.substring(weekBegin.lastIndexOf("-")+1);
		  weekEnd = weekEnd.substring(weekEnd.lastIndexOf("-")+1);
		  String key = weekBegin + "-" + weekEnd + "日";
		  // Item i is stored at value[i+1], which the series places at x = i+2, hence the two +1
		  // steps.
		  renderer.addXTextLabel(i+1+1, key);
	  }
	  // The trailing zero bar sits at x = size+2 and gets an empty label.
	  renderer.addXTextLabel(datas.size()+1+1, "");
	  value[dataLength+1] = 0;
	  max = Math.ceil(max);
	 // This leaves headroom above the tallest bar. For example, 10.3 rounds up to 11, and
	 // ceil(11/4) = 3 is added to give 14.
	 max = max + Math.ceil(max / 4);//加一点上去
	 // With no positive profit, max stays 0, and 80 is used so the axis still has a range.
	 if (max == 0) {
		 max = 80;
	 }
	 renderer.setYAxisMax(max);
	  
	  XYMultipleSeriesDataset dataset= buildBarDataset("", value);
	  return ChartFactory.getBarChartView(context, dataset, renderer, BarChart.Type.DEFAULT);
	}
}
