/*
 * Draws a success tick as a horizontal and a vertical rounded bar meeting at a corner, on a canvas
 * turned 45 degrees so they read as a check mark. All sizes come from dpToPx. leftLength,
 * rightLength and reversed set each arm's length and which end the left arm is pinned at.
 */
package com.mm.awallpaper.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mm.awallpaper.R;

public class SuccessTickView extends View {

    public float maxLeftLength;
    /**
     * The value -1 marks density as not yet read. This field must stay declared above the dp
     * fields: initializers run in text order, and a still-zero density would make dpToPx return
     * 0.5 for every size.
     */
    public float density = -1;
    public final float cornerRadius = dpToPx(1.2f);
    public final float strokeWidth = dpToPx(3f);
    public final float shortArm = dpToPx(15);
    public final float longArm = dpToPx(25);
    public final float inset = dpToPx(3.3f);
    public final float tickOffset = dpToPx(6.7f) + longArm;
    public Paint paint;
    public float leftLength;
    public float rightLength;
    public boolean reversed;


    public SuccessTickView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.success_stroke_color));

        leftLength = shortArm;
        rightLength = longArm;
        reversed = false;
    }

    /**
     * Reads the display density once and reuses it. The 0.5 is added but not truncated, so 3 dp at
     * density 2 gives 6.5.
     */
    public float dpToPx(float dp) {
        if (density == -1f) {
            density = getResources().getDisplayMetrics().density;
        }
        return  dp * density + 0.5f;
    }

    /**
     * Draws the two arms of the tick on a canvas rotated by 45 degrees.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.rotate(45f, width / 2, height / 2);
        // Shrinks the drawing box. For example, a 120x140 px view gives boxWidth 100 and
        // boxHeight 100.
        int boxHeight = (int) (height / 1.4);
        int boxWidth = (int) (width / 1.2);
        // Same value as the non-reversed right edge of the left arm. With boxWidth 100 and density
        // 2: (100 + 30.5) / 2 + 6.5 - 1 = 70.75.
        maxLeftLength = (boxWidth + shortArm) / 2 + strokeWidth - 1 ;
        RectF leftRect = new RectF();
        // Reversed pins the left arm at x 0 and grows it rightward. Otherwise its right end is
        // fixed, and a longer leftLength moves its left edge.
        if (reversed){
            leftRect.left = 0 ;
            leftRect.right = leftRect.left + leftLength;
            leftRect.top = (boxHeight + longArm) / 2;
        } else {
            leftRect.right = (boxWidth + shortArm) / 2 + strokeWidth - 1 ;
            leftRect.left = leftRect.right - leftLength;
            leftRect.top = (boxHeight + longArm) / 2;
        }

        leftRect.bottom = leftRect.top + strokeWidth;
        canvas.drawRoundRect(leftRect, cornerRadius, cornerRadius, paint);

        RectF rightRect = new RectF();
        // rightRect starts strokeWidth-1 px before leftRect ends, and ends 1 px above leftRect's
        // bottom, so the two bars overlap at the corner.
        rightRect.bottom = (boxHeight + longArm) / 2 + strokeWidth - 1;
        rightRect.left = (boxWidth + shortArm) / 2;
        rightRect.right = rightRect.left + strokeWidth;
        // The right arm grows upward from a fixed bottom. With boxHeight 100 and density 2 the
        // bottom is 80.75, so the default 50.5 px arm reaches up to 30.25.
        rightRect.top = rightRect.bottom - rightLength;
        canvas.drawRoundRect(rightRect, cornerRadius, cornerRadius, paint);

    }
}
