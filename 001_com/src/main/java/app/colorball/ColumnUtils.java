package app.colorball;

/**
 * The curve a colour ball moves along: a closed path through the given points, walked at an even
 * pace. sample(t) gives the position at fraction t (0..1) of one cycle.
 */
public class ColumnUtils {
    // x,y pairs of the path's points
    public final float[] points;
    // length of the path from the first point up to each point, and back to the first
    public final float[] distances;
    public final float totalLength;

    public ColumnUtils(float[] points) {
        if (points == null || points.length < 2 || points.length % 2 != 0) {
            throw new IllegalArgumentException("points must hold x,y pairs");
        }
        this.points = points.clone();
        int count = points.length / 2;
        distances = new float[count + 1];
        float length = 0f;
        for (int i = 0; i < count; i++) {
            int next = (i + 1) % count;
            length += (float) Math.hypot(points[next * 2] - points[i * 2], points[next * 2 + 1] - points[i * 2 + 1]);
            distances[i + 1] = length;
        }
        totalLength = length;
    }

    // 取曲线上 t 处的位置, t 超出 0..1 时按周期折回
    public float[] sample(float t) {
        int count = points.length / 2;
        if (count == 1 || totalLength <= 0f) {
            return new float[]{points[0], points[1]};
        }
        float fraction = t - (float) Math.floor(t);
        float target = fraction * totalLength;
        int i = 0;
        while (i < count - 1 && distances[i + 1] < target) {
            i++;
        }
        int next = (i + 1) % count;
        float segment = distances[i + 1] - distances[i];
        float k = segment > 0f ? (target - distances[i]) / segment : 0f;
        return new float[]{
                points[i * 2] + (points[next * 2] - points[i * 2]) * k,
                points[i * 2 + 1] + (points[next * 2 + 1] - points[i * 2 + 1]) * k};
    }
}
