/*
 * Clickable text span that forwards clicks to an optional listener and draws the link without an
 * underline, in a custom or the default link color.
 */
package ui.text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可定制颜色的{@link android.text.style.ClickableSpan} <br>
 * 使用{@link TextView#setMovementMethod(MovementMethod)}设置{@link LinkMovementMethod}才能使点击生效
 */
public class LinkClickableSpan extends ClickableSpan {
	private int color;
	private View.OnClickListener listener;

	/**
	 * @param color 要显示的颜色，为-1时使用默认链接颜色
	 */
	public LinkClickableSpan(View.OnClickListener listener, int color) {
		this.color = color;
		this.listener = listener;
	}

	@Override
	public void onClick(View widget) {
		if (listener != null) {
			listener.onClick(widget);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// -1 equals opaque white as an ARGB int, so that color cannot be chosen explicitly.
		if (color != -1) {
			ds.setColor(color);
		} else {
			ds.setColor(ds.linkColor);
		}
		ds.setUnderlineText(false);
	}
}
