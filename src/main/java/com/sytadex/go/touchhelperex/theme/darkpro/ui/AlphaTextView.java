package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An animating text view.
 *
 */
public class AlphaTextView extends ImageView{

    /**
     * While text is null, onDraw draws nothing; setText also measures.
     */
    private String text = null;
    private int textSize = 15;
    private Paint paint = null;
    private int textColor = 0xffffffff;
    private int shadowColor = 0x4c000000;
    private int alpha = 255;
    private boolean shadowEnabled = true;
    private int textHeight = 0;
    private int textWidth  = 0;
    private Bitmap icon = null;
    private int iconWidth = 0;
    private int iconHeight = 0;
    private int iconPadding = 5;
    private boolean shimmerEnabled = false;
    private int shimmerOffset = 0;
    // Colours of the shimmer gradient drawn across the text.
    private final static int[] gradientColors = {0xFF444444, 0xFF444444, 0xFF444444, 0xFF444444,
    		0xFFffffff
            };

    public AlphaTextView(Context context) {
        super(context);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (text != null && paint != null) {
            int x = 0;
            

                // Draw the icon
                if (icon != null && !icon.isRecycled()) {

                	// Centres the icon against the text block plus the 10 px extra height from
                	// onMeasure. Example: text 20, icon 16 gives (20-16+10)/2 = 7. An icon as tall
                	// as the text or taller sits at 0.
                	int iconTop = textHeight > iconHeight ? (textHeight - iconHeight +10) / 2 : 0;
                    canvas.drawBitmap(icon, x, iconTop, paint);
                    x = x + iconWidth + iconPadding;
                }

 
                // The offset shadow is drawn 2 px below the main text (textHeight-2 vs
                // textHeight-4). setShadow turns this off in favour of a paint shadow layer.
                if (shadowEnabled && alpha > 0) {
                    paint.setColor(shadowColor);
                    canvas.drawText(text, x , textHeight -2, paint);
                }

                
                 paint.setColor(textColor);
                if (shimmerEnabled && alpha > 0) {

                    // Draw the text at the shimmer offset
                    LinearGradient linearGradient = new LinearGradient(shimmerOffset, 0,
                            shimmerOffset + textWidth, 0, gradientColors,
                            null, Shader.TileMode.MIRROR);

                    paint.setShader(linearGradient);
                    canvas.drawText(text, x , textHeight -4, paint);
                    paint.setShader(null);

                    // Advancing and invalidating from onDraw schedules the next frame, so the
                    // shimmer keeps redrawing while it is on and alpha is above 0.
                    shimmerOffset = advanceShimmer();
                    invalidate();
                } else {
                	
                    canvas.drawText(text, x , textHeight -4, paint);
                }
        }
    }

    /**
     * Set the Text.
     * This will measure the text dimensions so they're ready.
     * @param text the text
     */
    public void setText(String text) {
        this.text = text;
        paint.setTextSize(textSize);
        // The bounds are smaller up the Y axis from the baseline than down it.
        // So if we just ask for bounds we're going to get cut off.
        // The height is taken from the top to the descent.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Example: top -14, descent 4 gives a height of 18.
        textHeight = (int) Math.ceil(metrics.descent - metrics.top);

        if (this.text != null) {
            textWidth = (int) paint.measureText(this.text);
            // The gradient starts one full width to the left, so the sweep enters from outside the
            // text.
            shimmerOffset = -textWidth;
        }

        // Icon size is read only here, so setIcon must be called before setText for the icon to
        // count in the width and centring.
        if (icon != null) {
            iconWidth = icon.getWidth();
            iconHeight = icon.getHeight();
            textWidth = textWidth + iconWidth + iconPadding;
        }
    }

    /**
     * Set the text size.
     * @param size size in px
     */
    public void setTextSize(int size) {
        // Text is not re-measured here; call setText afterwards to update textHeight and
        // textWidth.
        textSize = size;
        paint.setTextSize(textSize);
    }

    /**
     * Set the text colour.
     * @param color the colour
     */
    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Set the alpha value for the text.
     *
     * @param alpha the alpha value
     */
    @Override
    public void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            // Negative values clamp to 0; values above 255 are not clamped.
            if (this.alpha <= 0) {
                this.alpha = 0;
            }
            // Alpha is folded into textColor, so a later setTextColor replaces it.
            textColor = Color.argb(this.alpha, Color.red(textColor),
                    Color.green(textColor), Color.blue(textColor));
            invalidate();
        }
    }

    /**
     * Set a shadow layer on the paint, replacing the drawn offset shadow.
     *
     * @param radius the radius for the shadow
     * @param dx     the x-axis offset
     * @param dy     the y- axis offset
     * @param color  the shadow colour
     */
    public void setShadow(float radius, float dx, float dy, int color) {
        shadowEnabled = false;
        paint.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * Set the Dimension of the TextView
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The extra 10 px matches the +10 used when centring the icon.
        setMeasuredDimension(textWidth, textHeight + 10);
    }

    /**
     * Set the icon for the drawable.
     * App TextViews usually have drawables to the left, so lets do the same.
     *
     * @param icon the icon
     */
    public void setIcon(final Drawable icon) {

        // Drawables that aren't BitmapDrawable are ignored, and any earlier icon stays.
        if (icon != null && icon instanceof BitmapDrawable) {
            this.icon = ((BitmapDrawable) icon).getBitmap();
        }
    }


    /**
     * Shimmer the text.
     * @return int new offset for the text
     */
    private int advanceShimmer() {
        // The offset moves 5 px per frame and wraps to -textWidth once past textWidth. Example:
        // width 100 gives 200/5 = 40 frames per sweep.
        shimmerOffset += 5;
        if (shimmerOffset > textWidth) {
            shimmerOffset = -textWidth;
        }
        return shimmerOffset;
    }

    public void release() {
    	if(icon != null && !icon.isRecycled()) {
    		icon.recycle();
    		icon = null;
    	}
    	// After this, onDraw draws nothing, and setText or setTextSize would dereference the null
    	// paint.
    	paint = null;
    }
}
