package lunar;

/**
 * A question for ChineseDateProvider: the day (epoch milliseconds, now unless set) whose Chinese
 * calendar date is wanted; after the query it also holds the answer.
 */
public class ChineseDateQuery {
    private long time = System.currentTimeMillis();
    private String result;

    public ChineseDateQuery() {
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    void setResult(String result) {
        this.result = result;
    }

    /** The Chinese calendar date, e.g. "2024年冬月十四"; null before the query. */
    public String getResult() {
        return result;
    }

    public String getText() {
        return result;
    }

    @Override
    public String toString() {
        return "ChineseDateQuery{time=" + time + ", result=" + result + "}";
    }
}
