/*
 * Replacement for the scanner's scan box (not served): a square frame in the middle of the
 * preview with a tip under it.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "将二维码放入框内，即可自动扫描";

    public ScanBoxView(Context context) {
        super(context);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(6);
        boxPaint.setColor(Color.GREEN);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    /**
     * Draws a plain square and tip, without the corner marks and moving scan line that the
     * library's scan box draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, boxPaint);
        canvas.drawText(tipText, getWidth() / 2f, top + side + textPaint.getTextSize() * 2, textPaint);
    }
}
