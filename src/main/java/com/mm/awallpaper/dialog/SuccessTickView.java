package com.mm.awallpaper.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mm.awallpaper.R;

public class SuccessTickView extends View {

    public float centerY;
    /**
     * -1 means the density has not been read yet. The final fields below call dpToPx while they
     * initialise, so this field must stay declared above them. Otherwise it would still be 0 and
     * every size would come out as 0.5.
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

    public float dpToPx(float f) {
        if (density == -1f) {
            density = getResources().getDisplayMetrics().density;
        }
        // The 0.5 rounding offset is added, but the result stays a float. For example, 3dp at
        // density 2 gives 6.5 px.
        return  f * density + 0.5f;
    }

    /**
     * Draws the two arms of the tick on a canvas rotated by 45 degrees.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Rotating 45 degrees about the centre turns the horizontal bar and the vertical bar into
        // the two slanted strokes of a tick.
        canvas.rotate(45f, width / 2, height / 2);
        // Shrinks the drawing box. For example, a 120x140 px view gives ww 100 and hh 100.
        int hh = (int) (height / 1.4);
        int ww = (int) (width / 1.2);
        centerY = (ww + shortArm) / 2 + strokeWidth - 1 ;
        RectF r = new RectF();
        // When reversed, the short arm starts at the left edge instead of ending at the long arm.
        if (reversed){
            r.left = 0 ;
            r.right = r.left + leftLength;
            r.top = (hh + longArm) / 2;
        } else {
            r.right = (ww + shortArm) / 2 + strokeWidth - 1 ;
            r.left = r.right - leftLength;
            r.top = (hh + longArm) / 2;
        }

        r.bottom = r.top + strokeWidth;
        canvas.drawRoundRect(r, cornerRadius, cornerRadius, paint);

        RectF r2 = new RectF();
        // r2 starts strokeWidth-1 px before r ends, and ends 1 px above r's bottom, so the two
        // bars overlap at the corner.
        r2.bottom = (hh + longArm) / 2 + strokeWidth - 1;
        r2.left = (ww + shortArm) / 2;
        r2.right = r2.left + strokeWidth;
        r2.top = r2.bottom - rightLength;
        canvas.drawRoundRect(r2, cornerRadius, cornerRadius, paint);

    }
}
