/*
 * ImageView that clips its drawing to a rectangle with 5 dp rounded corners.
 */
package com.lanvedex.fenxiao.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundImageView extends AppCompatImageView {

    private Path path = new Path();
    private RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2, dip2px(5) gives 10 px.
        radius = ScreenUtils.dip2px(context, 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // The path is rebuilt on each draw so it follows the current size; save and restore keep
        // the clip from reaching later drawing.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
