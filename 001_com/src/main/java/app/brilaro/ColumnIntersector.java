package app.brilaro;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Column names two tables have in common, used to copy rows between table versions.
 */
public final class ColumnIntersector {

    private ColumnIntersector() {
    }

    /**
     * The names of first that also occur in second, in the order of first, each once.
     */
    public static ArrayList<String> intersect(List<String> first, List<String> second) {
        ArrayList<String> result = new ArrayList<>();
        if (first == null || second == null) {
            return result;
        }
        HashSet<String> other = new HashSet<>(second);
        HashSet<String> seen = new HashSet<>();
        for (String name : first) {
            if (other.contains(name) && seen.add(name)) {
                result.add(name);
            }
        }
        return result;
    }
}
