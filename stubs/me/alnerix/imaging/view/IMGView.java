// Stand-in for the image-edit module (me.alnerix.imaging), written from the app's calls: edit canvas and colour pickers.
package me.alnerix.imaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Edit canvas: shows a bitmap fitted to the view and draws on it by drags in the current mode
 * (doodle, mosaic, box, round, arrow, clip), with texts and undo. All marks are kept in bitmap
 * coordinates and rendered into a new bitmap by {@link #saveBitmap()}.
 */
public class IMGView extends View {

    private Bitmap image;
    private Bitmap mosaicImage;
    private IMGMode mode = IMGMode.NONE;
    private int penColor = Color.RED;
    private final ArrayList<Op> ops = new ArrayList<>();
    private Op current;
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipPaint.setStyle(Paint.Style.STROKE);
        clipPaint.setColor(Color.WHITE);
        clipPaint.setStrokeWidth(3f);
    }

    /** One mark on the image. */
    private static class Op {
        IMGMode mode;
        int color;
        float width;
        Path path;
        PointF start;
        PointF end;
        String text;
        /** for a clip: the image and marks before it, restored by undo */
        Bitmap before;
        ArrayList<Op> beforeOps;
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        mosaicImage = null;
        ops.clear();
        current = null;
        updateMatrix();
        invalidate();
    }

    public Bitmap getImage() {
        return image;
    }

    public void setMode(IMGMode mode) {
        this.mode = mode == null ? IMGMode.NONE : mode;
        current = null;
        invalidate();
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    /** Adds a text in the middle of the visible image. */
    public void addText(String text, int color) {
        if (image == null || text == null || text.trim().isEmpty()) {
            return;
        }
        Op op = new Op();
        op.mode = IMGMode.NONE;
        op.text = text;
        op.color = color;
        op.width = Math.max(24f, image.getWidth() / 20f);
        op.start = new PointF(image.getWidth() / 10f, image.getHeight() / 2f);
        ops.add(op);
        invalidate();
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }

    public void undo() {
        if (ops.isEmpty()) {
            return;
        }
        Op last = ops.remove(ops.size() - 1);
        if (last.mode == IMGMode.CLIP && last.before != null) {
            image = last.before;
            ops.addAll(last.beforeOps);
            mosaicImage = null;
            updateMatrix();
        }
        invalidate();
    }

    /**
     * Crops the image to the rectangle dragged in clip mode; false when there is none.
     */
    public boolean doClip() {
        if (image == null || current == null || current.mode != IMGMode.CLIP) {
            return false;
        }
        RectF rect = rectOf(current.start, current.end);
        rect.intersect(0, 0, image.getWidth(), image.getHeight());
        current = null;
        if (rect.width() < 2 || rect.height() < 2) {
            invalidate();
            return false;
        }
        Op op = new Op();
        op.mode = IMGMode.CLIP;
        op.before = image;
        op.beforeOps = new ArrayList<>(ops);
        Bitmap full = renderAll();
        image = Bitmap.createBitmap(full, (int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height());
        mosaicImage = null;
        // the marks so far are baked into the cropped image; undo brings image and marks back
        ops.clear();
        ops.add(op);
        updateMatrix();
        invalidate();
        return true;
    }

    /** The image with every mark drawn on it. */
    public Bitmap saveBitmap() {
        if (image == null) {
            return null;
        }
        return renderAll();
    }

    private Bitmap renderAll() {
        return renderOps(image, ops);
    }

    private Bitmap renderOps(Bitmap base, ArrayList<Op> list) {
        Bitmap out = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(base, 0, 0, bitmapPaint);
        for (Op op : list) {
            drawOp(canvas, op, base);
        }
        return out;
    }

    private void updateMatrix() {
        matrix.reset();
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, image.getWidth(), image.getHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(image, 0, 0, bitmapPaint);
        for (Op op : ops) {
            drawOp(canvas, op, image);
        }
        if (current != null) {
            if (current.mode == IMGMode.CLIP) {
                canvas.drawRect(rectOf(current.start, current.end), clipPaint);
            } else {
                drawOp(canvas, current, image);
            }
        }
        canvas.restore();
    }

    private Paint strokePaint(Op op) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(op.width);
        paint.setColor(op.color);
        return paint;
    }

    private void drawOp(Canvas canvas, Op op, Bitmap base) {
        if (op.text != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(op.color);
            paint.setTextSize(op.width);
            canvas.drawText(op.text, op.start.x, op.start.y, paint);
            return;
        }
        switch (op.mode) {
            case DOODLE:
                canvas.drawPath(op.path, strokePaint(op));
                break;
            case MOSAIC: {
                Paint paint = strokePaint(op);
                paint.setShader(new BitmapShader(mosaicOf(base), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                canvas.drawPath(op.path, paint);
                break;
            }
            case BOX:
                canvas.drawRect(rectOf(op.start, op.end), strokePaint(op));
                break;
            case ROUND:
                canvas.drawOval(rectOf(op.start, op.end), strokePaint(op));
                break;
            case ARROW:
                drawArrow(canvas, op);
                break;
            default:
                break;
        }
    }

    private void drawArrow(Canvas canvas, Op op) {
        Paint paint = strokePaint(op);
        canvas.drawLine(op.start.x, op.start.y, op.end.x, op.end.y, paint);
        double angle = Math.atan2(op.end.y - op.start.y, op.end.x - op.start.x);
        float head = op.width * 4;
        for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
            canvas.drawLine(op.end.x, op.end.y,
                    (float) (op.end.x + head * Math.cos(angle + side)),
                    (float) (op.end.y + head * Math.sin(angle + side)), paint);
        }
    }

    /** The image reduced and scaled back up, which gives the mosaic blocks. */
    private Bitmap mosaicOf(Bitmap base) {
        if (base == image && mosaicImage != null) {
            return mosaicImage;
        }
        int block = Math.max(8, Math.max(base.getWidth(), base.getHeight()) / 64);
        Bitmap small = Bitmap.createScaledBitmap(base, Math.max(1, base.getWidth() / block),
                Math.max(1, base.getHeight() / block), false);
        Bitmap mosaic = Bitmap.createScaledBitmap(small, base.getWidth(), base.getHeight(), false);
        if (base == image) {
            mosaicImage = mosaic;
        }
        return mosaic;
    }

    private static RectF rectOf(PointF a, PointF b) {
        return new RectF(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
    }

    private PointF toImage(MotionEvent event) {
        float[] pts = {event.getX(), event.getY()};
        inverse.mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || mode == IMGMode.NONE) {
            return super.onTouchEvent(event);
        }
        PointF point = toImage(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Op();
                current.mode = mode;
                current.color = penColor;
                float scale = Math.max(image.getWidth(), image.getHeight()) / 100f;
                current.width = mode == IMGMode.MOSAIC ? scale * 6 : Math.max(3f, scale * 0.8f);
                current.start = point;
                current.end = new PointF(point.x, point.y);
                if (mode == IMGMode.DOODLE || mode == IMGMode.MOSAIC) {
                    current.path = new Path();
                    current.path.moveTo(point.x, point.y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.end.set(point.x, point.y);
                    if (current.path != null) {
                        current.path.lineTo(point.x, point.y);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null && current.mode != IMGMode.CLIP) {
                    if (current.path != null || Math.hypot(current.end.x - current.start.x, current.end.y - current.start.y) > 2) {
                        ops.add(current);
                    }
                    current = null;
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
