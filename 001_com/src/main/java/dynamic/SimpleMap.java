package dynamic;

import java.util.HashMap;

/** Plain key-value map of the animation handler (callback to its start time). */
public class SimpleMap<K, V> extends HashMap<K, V> {
}
