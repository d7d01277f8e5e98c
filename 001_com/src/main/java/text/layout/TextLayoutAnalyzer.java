/*
 * Splits an inclusive character range of laid-out text into one TextLineInfo per displayed line,
 * with each segment's width, height and top-left position.
 */
package text.layout;

import android.text.Layout;

import com.torviria.core.utils.VLogUtils;

import java.util.ArrayList;
import java.util.List;

public class TextLayoutAnalyzer {
    public static String TAG = "TextLayoutAnalyzer";


    /**
     * The width of a left-to-right segment includes the end character: x of end minus x of start,
     * plus the measured width of that character. A right-to-left paragraph takes the whole layout
     * width.
     */
    public static TextLineInfo createLineInfo(int line, int start, int end, Layout layout) {

        int width = layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT ? layout.getWidth() :
                (int) (layout.getPrimaryHorizontal(end) - layout.getPrimaryHorizontal(start) + layout.getPaint().measureText("" + layout.getText().charAt(end))) ;
        int height = layout.getLineBottom(line) - layout.getLineTop(line);

        int[] position = new int[]{
                (int) layout.getPrimaryHorizontal(start),
                layout.getLineTop(line)

        };
        return new TextLineInfo(start, end, width, height, position);
    }
    public static List<TextLineInfo> analyzeLines(int[] textIndex, Layout layout) {
        List<TextLineInfo> lineInfoList = new ArrayList<TextLineInfo>();
        // Returns an empty list for a null layout, a negative start, or an end at or past the text
        // length. Keeping end below the length keeps charAt(end) in range.
        if (layout == null || layout.getText().length() <= textIndex[1] || textIndex[0] < 0) {
            VLogUtils.e(TAG, "Input invalid layout or bounds");
        } else {
            int startLine = layout.getLineForOffset(textIndex[0]);
            int endLine = layout.getLineForOffset(textIndex[1]);
            if (startLine == endLine) {
                lineInfoList.add(createLineInfo(startLine, textIndex[0], textIndex[1], layout));
            } else {
                int startIndex = textIndex[0];
                for (int i = startLine; i <= endLine; i++) {
                    int endIndex = Math.min(layout.getLineEnd(i) - 1, textIndex[1]);
                    TextLineInfo info = createLineInfo(i, startIndex, endIndex, layout);
                    lineInfoList.add(info);
                    startIndex = endIndex + 1;
                }
            }
        }
        return lineInfoList;
    }
}
