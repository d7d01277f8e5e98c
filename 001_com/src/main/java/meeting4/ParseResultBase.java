/*
 * Holds a parse result's detail type, content and timestamp as public fields, each set through a
 * plain setter.
 */
package meeting4;

public class ParseResultBase {
    public int detailType;
    public String content;
    public long timestamp;

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
