package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Replacement for the cropper library's view, whose served build has no static edges: it shows
 * the bitmap fitted into the view and a crop window over it. A drag inside the window moves it, a
 * drag at a corner resizes it; the window stays inside the image and, when the ratio is fixed,
 * keeps that ratio. The static left, top, right and bottom always hold the window's edges in view
 * pixels.
 */
public class CropImageView extends View {

    public static float left, top, right, bottom;

    private static final float CORNER_TOUCH = 40, MIN_SIDE = 40;
    private static final int NONE = -1, MOVE = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF image = new RectF();
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1, aspectRatioY = 1;
    /** 0 to 3 for the corners top left, top right, bottom left, bottom right; or MOVE or NONE. */
    private int pressed = NONE;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetWindow();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetWindow();
    }

    /** Fits the bitmap into the view, then makes the window the largest one the ratio allows. */
    private void resetWindow() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(),
                (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2,
                (getHeight() + h) / 2);
        if (fixedAspectRatio) {
            w = image.width();
            h = w * aspectRatioY / aspectRatioX;
            if (h > image.height()) {
                h = image.height();
                w = h * aspectRatioX / aspectRatioY;
            }
        }
        left = image.centerX() - w / 2;
        top = image.centerY() - h / 2;
        right = left + w;
        bottom = top + h;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = NONE;
                float[] cornersX = {left, right, left, right}, cornersY = {top, top, bottom, bottom};
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - cornersX[i]) <= CORNER_TOUCH
                            && Math.abs(y - cornersY[i]) <= CORNER_TOUCH) {
                        pressed = i;
                        break;
                    }
                }
                if (pressed == NONE && x > left && x < right && y > top && y < bottom) {
                    pressed = MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed == MOVE) {
                    float dx = Math.max(image.left - left, Math.min(image.right - right, x - lastX));
                    float dy = Math.max(image.top - top, Math.min(image.bottom - bottom, y - lastY));
                    left += dx;
                    right += dx;
                    top += dy;
                    bottom += dy;
                } else if (pressed != NONE) {
                    resize(pressed % 2 == 0 ? -1 : 1, pressed < 2 ? -1 : 1, x, y);
                }
                invalidate();
                break;
            default:
                pressed = NONE;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Moves the corner on the sides signX, signY (-1 for left or top) towards x, y while the
     * opposite corner stays.
     */
    private void resize(int signX, int signY, float x, float y) {
        float anchorX = signX < 0 ? right : left, anchorY = signY < 0 ? bottom : top;
        float maxW = signX < 0 ? anchorX - image.left : image.right - anchorX;
        float maxH = signY < 0 ? anchorY - image.top : image.bottom - anchorY;
        float w = Math.max(MIN_SIDE, Math.min(maxW, signX * (x - anchorX)));
        float h = Math.max(MIN_SIDE, Math.min(maxH, signY * (y - anchorY)));
        if (fixedAspectRatio) {
            h = w * aspectRatioY / aspectRatioX;
            if (h > maxH) {
                h = maxH;
                w = h * aspectRatioX / aspectRatioY;
            }
        }
        left = signX < 0 ? anchorX - w : anchorX;
        right = left + w;
        top = signY < 0 ? anchorY - h : anchorY;
        bottom = top + h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, image, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(image.left, image.top, image.right, top, paint);
        canvas.drawRect(image.left, bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, top, left, bottom, paint);
        canvas.drawRect(right, top, image.right, bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
