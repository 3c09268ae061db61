/*
 * All of the sticker's geometry lives in the matrix. place() centres the bitmap lazily, because
 * the view has no size before layout. corners() maps the bitmap's corners through the matrix, and
 * both drawing and handle hit tests use it, so the handles follow moves, scaling and rotation. The
 * touch mode chosen on down decides what later moves do. The operation listener must be set before
 * touches reach the bitmap.
 */
package com.valtetec.photoframe.navratriphotocut.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker on the editor canvas. The view fills the canvas and draws its bitmap through a
 * matrix, first centred. In edit it draws a frame and three handles at the bitmap's corners:
 * delete (red, top left), copy (blue, top right) and scale/rotate (green, bottom right).
 * A touch outside the bitmap and the handles is not taken, so the views beneath get it.
 */
public class StickerView extends View implements EditableView {
    private static final int NONE = 0, MOVE = 1, SCALE_ROTATE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * Cleared by setBitmap, so a new bitmap is centred again at the next draw or touch.
     */
    private boolean placed;
    private boolean inEdit;
    private StickerOperationListener operationListener;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private int touchMode = NONE;
    private float lastX, lastY;

    public interface StickerOperationListener {
        void onSelect(StickerView stickerView);

        void onDelete();

        void onCopy(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.DKGRAY);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Centres the bitmap once the view has its size. */
    private void place() {
        // Waits while the width is still 0. For a 600 by 600 view and a 200 by 100 bitmap, the
        // translation is (200, 250).
        if (!placed && getWidth() > 0) {
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
            placed = true;
        }
    }

    /** The bitmap's corners on the view: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        place();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            // i takes the values 0, 2, 4, 6, and the % 8 wraps the last line from bottom left back
            // to top left, closing the frame.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            drawHandle(canvas, c[0], c[1], Color.RED);
            drawHandle(canvas, c[2], c[3], Color.BLUE);
            drawHandle(canvas, c[4], c[5], Color.rgb(0, 160, 0));
        }
    }

    private void drawHandle(Canvas canvas, float x, float y, int color) {
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, handlePaint);
    }

    private boolean isNear(float x, float y, float px, float py) {
        // Counts a touch within 1.5 handle radii, which is 18 dp from the handle's centre.
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    /**
     * Maps the touch back into bitmap pixels, so a rotated or scaled sticker is hit-tested on its
     * real shape rather than on a bounding box.
     */
    private boolean isOnBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        place();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = NONE;
                if (inEdit) {
                    float[] c = corners();
                    // Handles are tested before the body, in the order delete, copy, scale. Delete
                    // and copy act on the down itself and leave the mode at NONE, so the rest of
                    // that gesture moves nothing.
                    if (isNear(x, y, c[0], c[1])) {
                        operationListener.onDelete();
                        return true;
                    }
                    if (isNear(x, y, c[2], c[3])) {
                        operationListener.onCopy(this);
                        return true;
                    }
                    if (isNear(x, y, c[4], c[5])) {
                        touchMode = SCALE_ROTATE;
                    }
                }
                if (touchMode == NONE) {
                    if (!isOnBitmap(x, y)) {
                        return false;
                    }
                    // A first touch on a sticker that is not in edit asks for selection and still
                    // starts a move, so the sticker can be dragged at once.
                    if (!inEdit) {
                        operationListener.onSelect(this);
                    }
                    touchMode = MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (touchMode == SCALE_ROTATE) {
                    // Pivots on the bitmap's current centre. If the finger moves from 100 to 120
                    // px away from the centre, the scale is 1.2. The change in the finger's angle
                    // rotates the sticker, so the handle stays under the finger.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    float scale = (float) (Math.hypot(x - centre[0], y - centre[1])
                            / Math.hypot(lastX - centre[0], lastY - centre[1]));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                            - Math.atan2(lastY - centre[1], lastX - centre[0]));
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate(degrees, centre[0], centre[1]);
                }
                invalidate();
                break;
            default:
                touchMode = NONE;
                break;
        }
        // Updated after every event, including the down, so each move is measured from the
        // previous point.
        lastX = x;
        lastY = y;
        return true;
    }
}
