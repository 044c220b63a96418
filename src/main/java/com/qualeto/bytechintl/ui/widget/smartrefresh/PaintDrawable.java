package com.qualeto.bytechintl.ui.widget.smartrefresh;

/**
 * The base ArrowDrawable draws with: SmartRefreshLayout's own paint drawable (mPaint, colour and
 * alpha setters).
 */
public abstract class PaintDrawable extends com.scwang.smart.drawable.PaintDrawable {
}
