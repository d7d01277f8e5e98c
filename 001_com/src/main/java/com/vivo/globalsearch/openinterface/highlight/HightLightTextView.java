/*
 * A TextView that rewrites its own text during layout when highlighting is enabled. It builds a
 * snippet around the first keywordPattern match that fits the view width, puts ellipses on the
 * sides that were cut, and passes the snippet and tokenList to HighlightUtils. Callers set text,
 * keyword, keywordPattern, tokenList, highlightColor and highlightEnabled before layout runs.
 */
package com.vivo.globalsearch.openinterface.highlight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import searchutil.SearchLog;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import highlightutil.HighlightUtils;

public class HightLightTextView extends TextView {
    public final String TAG = "OpenSearch.TextViewSnippet";
    public boolean highlightEnabled = false;
    public ArrayList<String> tokenList = new ArrayList<>();
    public String highlightColor = null;
    public String text;
    public String keyword;
    public Pattern keywordPattern;
    public static String ELLIPSIS = "…";

    public HightLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HightLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // keyword must also be non-null here, because it is lowercased without a check.
        if (highlightEnabled && text != null) {
            //省略号 start和end
            // 和当前屏幕的宽度最接近的文本截断，

            String lochText = text.toLowerCase(Locale.getDefault());
            String lochKeyword = keyword.toLowerCase(Locale.getDefault());

            // Only the lengths of the lowercased strings are used. The matching and cutting work
            // on the original text.
            int wordLen = lochKeyword.length();
            int bodyLen = lochText.length();
            String sEllipsis = ELLIPSIS;
            String ellipsis = null;
            int start = 0;
            String newBodyData;

            // start stays 0 when there is no pattern or no match, so the window then grows from
            // the start of the text.
            if (keywordPattern != null) {
                Matcher matcher1 = keywordPattern.matcher(text);
                if (matcher1.find(0)) {
                    start = matcher1.start();
                }
            }

            Paint mPaint = this.getPaint();
            float textLength = mPaint.measureText(keyword);
            int dWidth = getWidth();
            // When the keyword alone is wider than the view, only a keyword-length span at the
            // match is shown, or the whole text if the keyword is at least as long.
            if (textLength > dWidth) {

                if (keyword.length() >= text.length()) {
                    newBodyData = text;
                } else {
                    int end = start + wordLen;
                    newBodyData = text.substring(start, end);
                }
            } else {

                float sEllipsisLen = mPaint.measureText(sEllipsis);
                // Room is reserved for one ellipsis on each side of the snippet.
                final float availableWidth = dWidth - sEllipsisLen * 2;
                int lastStart = -1;
                int lastEnd = -1;

                // Each pass widens the window [start, start+wordLen) by one character per side,
                // clamped to the text. For text length 20, start 5 and wordLen 3, the window goes
                // [5,8), [4,9) … [0,13), [0,14) … [0,20), then stops when it no longer changes.
                for (int i = 0; ; i++) {

                    int tempStart = Math.max(0, start - i);
                    int tempEnd = Math.min(bodyLen, start + wordLen + i);

                    if (tempStart == lastStart && tempEnd == lastEnd) {
                        //已经处理到文本边界，跳出循环
                        break;
                    }

                    //截取文本：
                    String temp = text.substring(tempStart, tempEnd);

                    float tempTextLength = mPaint.measureText(temp);
                    // The loop exits on the first window wider than availableWidth, so the last
                    // window that fit is kept.
                    if (tempTextLength > availableWidth) {
                        //如果第0次循环即知超出TextView宽度，需截取
                        if (i == 0) {
                            // If even the bare match is too wide on pass 0, it is still used, with
                            // ellipses on the sides that were cut.
                            newBodyData = String.format("%s%s%s",
                                    (tempStart == 0) ? "" : sEllipsis,
                                    temp,
                                    (tempEnd == bodyLen) ? "" : sEllipsis);
                            ellipsis = newBodyData;
                        }

                        //超出TextView宽度，跳出循环，break结束循环
                        break;
                    }

                    lastStart = tempStart;
                    lastEnd = tempEnd;
                    // No ellipsis is added on a side that reaches the start or end of the text.
                    ellipsis = String.format("%s%s%s",
                            (lastStart == 0) ? "" : sEllipsis,
                            temp,
                            (lastEnd == bodyLen) ? "" : sEllipsis);
                    SearchLog.log(TAG, "-----start = " + lastStart
                            + " sEllipsis = " + sEllipsis
                            + " candidate =" + temp
                            + " end = " + lastEnd
                            + " bodyLength = " + bodyLen);
                }
                newBodyData = ellipsis;
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            String color = (highlightColor == null) ? "#3FB8FF" : highlightColor;

            CharSequence html = HighlightUtils.applyHighlight(Color.parseColor(color),
                    newBodyData, tokenList);
            setText(html);
        }
        // super.onLayout runs whether or not the text was rewritten.
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setTokenList(ArrayList<String> tokens) {
        // The list reference is stored as given, so later changes to it affect the next highlight
        // pass.
        tokenList = tokens;
    }
}
