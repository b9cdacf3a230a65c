/*
 * Draws a single text label and adds a colored underline while the public Selected flag is true.
 * Sizes depend on the measured view: a one-shot global-layout listener sets the text size to 8/20
 * of the height and the left inset to half of one fifteenth of the width, so all of them are zero
 * before the first layout. The underline spans an estimated text width of textSize per character
 * and extends a third of the tab distance past each end.
 */
package com.priredor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.priredor.R;

public class TextViewLine extends View {

    private String mText = "全部";// 显示文字
    /**
     * draw reads this public field, and changing it does not invalidate the view, so callers must
     * trigger the redraw themselves.
     */
    public boolean Selected = false;

    private int textSize;
    private float tabDistance;// tab的间距
    private int textColorSelected;// 字体选中的颜色
    private int textColor;// 字体未选中的颜色

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewWidth;
    private int viewHeight;
    private float drawStartX;
    private float drawEndX;
    private float startOffset;

    public TextViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#eeeeee"));
        ViewTreeObserver vto2 = this.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removing the listener here means the sizes are computed once, and later size
                // changes do not update them.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewWidth = getMeasuredWidth();
                viewHeight = getMeasuredHeight();
                // For example, a view 300 wide and 100 high gives textSize 40, tabDistance 20
                // (integer division) and startOffset 10.
                textSize = viewHeight * 8 / 20;
                tabDistance = viewWidth / 15;
                startOffset = tabDistance / 2;
                paint.setStrokeWidth(10);
                drawStartX = startOffset;
                drawEndX = measureTextLength(mText) + startOffset;
            }
        });
        textColorSelected = getResources().getColor(R.color.bluelight);
        textColor = getResources().getColor(R.color.gray);
    }

    /**
     * 设置文字
     *
     * @param text
     */
    public void setText(String text) {
        // Stores the text, sizes the underline to it and asks for a redraw.
        mText = text;
        drawEndX = measureTextLength(mText) + startOffset;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint.setTextSize(textSize);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        if (Selected) {
            paint.setColor(textColorSelected);
            canvas.drawLine(drawStartX - tabDistance / 3, viewHeight, drawEndX + tabDistance / 3, viewHeight, paint);
        } else {
            paint.setColor(textColor);
        }
        // Places the baseline at half the free height plus textSize minus 5, e.g. height 100 and
        // textSize 40 give 65.
        canvas.drawText(mText, drawStartX, (viewHeight - textSize) / 2 + textSize - 5, paint);
    }

    /**
     * 测量字符串
     *
     * @return
     */
    public int measureTextLength(String title) {
        // Estimates width as textSize per character rather than measuring glyphs, e.g. 2
        // characters at size 40 give 80.
        return textSize * title.length();
    }
}
