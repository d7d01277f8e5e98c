/*
 * Precomputes a looping color timeline and a position path for one ball, then answers per-frame
 * queries by interpolating those samples. The constructor builds the color map and generates a
 * deterministic sequence of holding and transition states with hashRandom. It rescales that
 * sequence to 50 s, samples it every 500 ms into colorSamples and drops the states. It then
 * samples the curve over 40 s into interleaved x,y pairs. updateColor and updatePosition wrap a
 * timestamp into their cycle and read these arrays, while updateSpeed derives a sine-varied speed
 * from baseSpeed using the shared ColorBallConfig statics.
 */
package app.colorball;

import log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class ColorBall {
    // 配置参数类
    public static class ColorBallConfig {
        // 随机移动参数
        public static float forwardThreshold;
        /**
         * forwardThreshold and backwardThreshold have no initializer, so they start at 0. Since
         * hashRandom never returns less than 0, getNextColor then never keeps moving at an end
         * color and holds instead.
         */
        public static float backwardThreshold;
        /**
         * After a move, stayThreshold and stayRange split the roll: below 0.6 the ball keeps
         * moving, below 0.9 it stops, and otherwise it reverses.
         */
        public static float stayThreshold = 0.6f;
        public static float stayRange = 0.3f;
        /**
         * After a hold, turnThreshold and turnRange split the roll: below 0.7 the ball follows
         * direction and below 1.0 it reverses it. With these defaults, only a roll of exactly 1.0
         * takes the fixed -1 branch.
         */
        public static float turnThreshold = 0.7f;
        public static float turnRange = 0.3f;

        // 停留时长参数
        public static int stableShort = 300;
        /**
         * getStableDuration picks the hold length in ms by remapped color: 2 or 3 use stableShort,
         * 4 or 5 use stableMedium, and the rest use stableLong.
         */
        public static int stableMedium = 600;
        public static int stableLong = 600;

        // 过渡时长参数
        public static int transitionBase1 = 800;
        /**
         * A transition lasts base plus a hashed share of range+1, so this pair gives 800 to 1201
         * ms. Alternate mode uses it when the lower remapped color is 0 or 1, and the base2 pair
         * when it is 2 or 3.
         */
        public static int transitionRange1 = 400;
        public static int transitionBase2 = 600;
        public static int transitionRange2 = 300;
        /**
         * This default pair gives 1000 to 1501 ms. It is used for every transition outside
         * alternate mode, and inside it for any other tier.
         */
        public static int transitionBaseDefault = 1000;
        public static int transitionRangeDefault = 500;

        // 速度参数
        public static float minSpeedFactor = 0.9f;
        /**
         * updateSpeed scales baseSpeed by a factor between these two, keeping speed within 0.9 and
         * 1.1 times baseSpeed.
         */
        public static float maxSpeedFactor = 1.1f;
        public static float speedLimitLow = 600.0f;
        public static float speedLimitHigh = 750.0f;

        // 循环周期约束
        public static float minCycleRatio = 0.9f;
        /**
         * Against DEFAULT_DURATION these give 45000 and 60000 ms, the window in which
         * buildSequence may close its loop before the result is rescaled to 50000.
         */
        public static float maxCycleRatio = 1.2f;

        // 调试开关
        public static boolean debugEnabled = false;
    }

    /**
     * Step of both sample arrays; updateColor and updatePosition divide a wrapped timestamp by it
     * to find the sample index.
     */
    private static final long SAMPLE_INTERVAL = 500;   // 采样间隔 500ms
    private static final long CURVE_CYCLE     = 40000; // 曲线循环周期 40s（寻址用）
    private static final long DEFAULT_DURATION = 50000; // 颜色序列默认总时长 50s

    // 状态定义
    public static class ColorState {
        /**
         * start is inclusive and end is exclusive, as findState tests time >= start and time <
         * end. Consecutive states share a boundary.
         */
        public long start, end;
        public int fromColor, toColor;
        /**
         * When false, fromColor equals toColor and the color holds. When true, sampleColors
         * interpolates from fromColor to toColor across the interval.
         */
        public boolean transition;
        public ColorState(long start, long end, int fromColor, int toColor, boolean transition) {
            this.start = start;
            this.end = end;
            this.fromColor = fromColor;
            this.toColor = toColor;
            this.transition = transition;
        }
    }

    // 核心成员
    public float baseSpeed;
    public float speed;
    public float pointX, pointY;
    /**
     * Starts as ballIndex; updateColor overwrites it with a possibly fractional color index.
     */
    public float colorValue;
    public final ColumnUtils curve;
    public final int ballIndex;
    /**
     * Field initializers run before the constructor body, so sampleColors and sampleCurve, called
     * from the constructor, already see 500.
     */
    public final int sampleInterval = (int) SAMPLE_INTERVAL;  // int 版本供采样循环使用
    /**
     * One value per 500 ms across duration, sampleCount long; a fractional value lies between two
     * color indices.
     */
    public float[] colorSamples;
    public int sampleCount;
    /**
     * Interleaved x,y pairs taken from curve, two floats per sample, positionCount in total.
     */
    public float[] positionSamples;
    public int positionCount;
    /**
     * Set only during construction; sampleColors nulls it once sampling is done.
     */
    public ColorState[] states;
    /**
     * initColorMap replaces this array. remapColor reads it, and so do the duration lookups and
     * the loop-closing test in buildSequence.
     */
    public int[] colorMap = new int[6];
    /**
     * After construction this is 50000, the period that updateColor wraps timestamps into.
     */
    public long duration = DEFAULT_DURATION;
    public final boolean alternateMode;
    public String[] colorNames = new String[6];

    // 按色球索引的相位偏移
    public final int phaseOffset;

    // 构造函数
    public ColorBall(float baseSpeed, int ballIndex, ColumnUtils curve, boolean alternateMode) {
        this.baseSpeed = baseSpeed;
        this.ballIndex = ballIndex;
        // updateSpeed's cycle is 5000 ms, so each step of index shifts the sine by a fifth of a
        // cycle.
        this.phaseOffset = ballIndex * 1000;  // 按索引决定性偏移
        this.curve = curve;
        this.colorValue = ballIndex;
        this.speed = baseSpeed;
        this.alternateMode = alternateMode;

        // Must run first: buildSequence, reached through sampleColors, calls remapColor, which
        // reads colorMap.
        initColorMap();
        sampleColors();
        // Needs curve, which is assigned above.
        sampleCurve();
    }

    // 颜色序列决定性随机（hashRandom 驱动，无 Math.random）
    public final void buildSequence() {
        // 时长上下界由 minCycleRatio / maxCycleRatio 配置约束
        final long maxDuration = (long)(ColorBallConfig.maxCycleRatio * DEFAULT_DURATION);
        long minDuration = (long)(ColorBallConfig.minCycleRatio * DEFAULT_DURATION);
        // Stays at 60000 unless the loop closes, and adjustDuration scales from this value.
        duration = maxDuration;
        List<ColorState> tempStates = new ArrayList<>();
        int currentColor = ballIndex;
        long currentTime = 0;
        // A one-element array lets getNextColor change the preferred direction in place; balls
        // with index 3 and above start heading down.
        int[] direction = new int[]{(ballIndex >= 3) ? -1 : 1};

        // 初始稳定段
        long initialStable = getStableDuration(currentColor);
        // The first state always holds the start color for its stable length, for example 600 ms
        // for color 0 with the defaults.
        tempStates.add(new ColorState(currentTime, initialStable, currentColor, currentColor, false));
        currentTime = initialStable;

        // 生成后续颜色状态
        int movement = 0;
        // The previous movement is passed back in, so getNextColor knows whether the ball was
        // holding (0) or moving (±1).
        while (currentTime <= maxDuration) {
            movement = getNextColor(currentColor, currentTime, movement, direction);
            // Adding 6 before the modulo keeps the result in 0..5 when moving down; color 0 with
            // movement -1 gives 5.
            currentColor = (currentColor + movement + 6) % 6;
            long stateDuration;

            if (movement == 0) {
                stateDuration = getStableDuration(currentColor);
                tempStates.add(new ColorState(currentTime, currentTime + stateDuration, currentColor, currentColor, false));
            } else {
                // Recovers the color before this step: current 5 reached with movement -1 gives
                // (5+1+6)%6 = 0.
                int fromColor = (currentColor - movement + 6) % 6;
                int toColor = currentColor;
                stateDuration = getTransitionDuration(fromColor, toColor, currentTime);
                tempStates.add(new ColorState(currentTime, currentTime + stateDuration, fromColor, toColor, true));
            }

            currentTime += stateDuration;
            // The loop closes only at or after 45000 ms, and only on a color whose remapped value
            // equals the start's. In alternate mode colors 0 and 4 both remap to 0, so either one
            // closes a loop that began at 0.
            if (currentTime >= minDuration) {
                int startColor  = remapColor(ballIndex);
                int finalColor  = remapColor(currentColor);
                if (finalColor == startColor) {
                    // Records the real end time so that adjustDuration scales from it.
                    duration = currentTime;
                    break;
                }
            }
        }
        // 缩放到默认总时长
        adjustDuration(tempStates, DEFAULT_DURATION);
        // adjustDuration replaced the list entries with rescaled copies, so this array holds times
        // within 0..50000.
        states = tempStates.toArray(new ColorState[0]);
        if (ColorBallConfig.debugEnabled) {
            AppLog.info("BaseColorBall", "色球[" + ballIndex + "] 生成颜色序列，共" + tempStates.size() +
                    "个状态时长为：" + duration);
            dumpSequence();
        }
    }

    // 按目标时长等比缩放各状态的时间区间
    public final void adjustDuration(List<ColorState> states, long targetDuration) {
        // The parameter shadows the states field. With nothing to scale, duration still becomes
        // the target.
        if (states.isEmpty()) {
            duration = targetDuration;
            return;
        }
        // Scales from the duration field set by buildSequence, not from the last state's end.
        long actualDuration = duration;
        double factor = (double) targetDuration / actualDuration;
        if (ColorBallConfig.debugEnabled) {
            AppLog.info("BaseColorBall", "色球[" + ballIndex + "] 时间调整：实际时长=" + actualDuration +
                    ", 目标时长=" + targetDuration + ", 缩放比例=" + factor);
        }
        // Scaled lengths accumulate as a double and are rounded once per state, so rounding error
        // does not build up. For example, lengths 600 and 900 with duration 1500 and target 1000
        // end at 400 and 1000.
        double accumulatedTime = 0;
        long startTime = 0;
        for (int i = 0; i < states.size(); i++) {
            ColorState state = states.get(i);
            // Each state starts where the previous one ended, so the rebuilt states stay
            // contiguous.
            long realStart = (i == 0) ? 0 : startTime;
            long realDuration = state.end - state.start;
            accumulatedTime += realDuration * factor;
            long realEnd = Math.round(accumulatedTime);
            long adjustedDuration = realEnd - startTime;
            // A state that would round to zero length is kept at 1 ms.
            if (adjustedDuration < 1) adjustedDuration = 1;
            startTime = realStart + adjustedDuration;
            states.set(i, new ColorState(realStart, startTime, state.fromColor, state.toColor, state.transition));
        }
        if (!states.isEmpty()) {
            ColorState lastState = states.get(states.size() - 1);
            // Forces the last end to exactly the target, so the states cover the same period that
            // updateColor wraps by.
            if (lastState.end != targetDuration) {
                ColorState adjustedState = new ColorState(lastState.start, targetDuration,
                        lastState.fromColor, lastState.toColor, lastState.transition);
                states.set(states.size() - 1, adjustedState);
            }
        }
        duration = targetDuration;
        if (ColorBallConfig.debugEnabled) {
            AppLog.info("BaseColorBall", "色球[" + ballIndex + "] 时间调整完成，最终时长：" + this.duration);
        }
    }

    // 采样颜色
    public final void sampleColors() {
        // 先构建颜色序列
        buildSequence();
        // 再采样
        sampleCount = (int)(duration / sampleInterval + 1);
        colorSamples = new float[sampleCount];
        for (int i = 0; i < sampleCount; i++) {
            long time = i * sampleInterval;
            // Time 50000 is clamped to 49999 so that the last sample falls inside the last state.
            long safeTime = time >= duration ? duration - 1 : time;
            ColorState state = findState(safeTime);
            float colorValue;
            // findState returns null only when states is null or empty.
            if (state == null) {
                // 这种情况不应该发生，但为了安全起见，使用默认颜色
                colorValue = ballIndex;
            } else if (!state.transition) {
                colorValue = state.fromColor;
            } else {
                long relativeTime = safeTime - state.start;
                long stateDuration = state.end - state.start;
                if (stateDuration > 0) {
                    // Fraction of the transition elapsed; 250 ms into a 1000 ms move from 2 to 3
                    // gives 2.25.
                    float ratio = (float) relativeTime / stateDuration;
                    // 确保ratio在0-1之间
                    ratio = Math.max(0, Math.min(1, ratio));
                    colorValue = state.fromColor + (state.toColor - state.fromColor) * ratio;
                } else {
                    colorValue = state.toColor;
                }
            }
            colorSamples[i] = colorValue;
        }
        // Frees the states; after this, findState returns null.
        states = null;
    }

    // 采样曲线位置（适配 CURVE_CYCLE = 40000ms）
    public final void sampleCurve() {
        // This local count is separate from the sampleCount field: 40000 / 500 + 1 = 81 samples,
        // stored as 162 floats.
        int sampleCount = (int)(CURVE_CYCLE / sampleInterval + 1);
        positionCount = sampleCount * 2;
        positionSamples = new float[positionCount];
        for (int i = 0; i < sampleCount; i++) {
            long time = i * sampleInterval;
            // Keeps t below 1, so the last sample is taken at 39999 ms.
            if (time >= CURVE_CYCLE) {
                time = CURVE_CYCLE - 1;
            }
            float t = (float) time / CURVE_CYCLE;
            // Reads the first two returned values as x and y.
            float[] pos = curve.sample(t);
            positionSamples[i * 2] = pos[0];
            positionSamples[i * 2 + 1] = pos[1];
        }
    }

    // 重映射颜色用于对称性
    public final int remapColor(int color) {
        // Values outside 0..5 pass through unchanged.
        if (color >= 0 && color < colorMap.length) {
            return colorMap[color];
        }
        return color;
    }

    // 获取过渡时长
    public final int getTransitionDuration(int fromColor, int toColor, long time) {
        // The seed mixes the ball, both colors and the last digit of the whole second. For ball 1
        // moving 2→3 at 12345 ms, the seed is 10000+200+30+2 = 10232.
        int seed = (ballIndex * 10000) + (fromColor * 100) + (toColor * 10) + (int)((time / 1000) % 10);
        // The tier is chosen by the lower remapped endpoint. In alternate mode the map only yields
        // 0, 2, 3 and 5, so for colors 0..5 cases 1 and 4 are not reached.
        int minColor = Math.min(remapColor(fromColor), remapColor(toColor));
        int duration;
        if (alternateMode) {
            switch (minColor) {
                case 0:
                case 1:
                    duration = ColorBallConfig.transitionBase1 + (int)(hashRandom(seed) * (ColorBallConfig.transitionRange1 + 1));
                    break;
                case 2:
                case 3:
                    duration = ColorBallConfig.transitionBase2 + (int)(hashRandom(seed) * (ColorBallConfig.transitionRange2 + 1));
                    break;
                case 4:
                case 5:
                default:
                    duration = ColorBallConfig.transitionBaseDefault + (int)(hashRandom(seed) * (ColorBallConfig.transitionRangeDefault + 1));
                    break;
            }
        } else {
            duration = ColorBallConfig.transitionBaseDefault + (int)(hashRandom(seed) * (ColorBallConfig.transitionRangeDefault + 1));
        }
        return duration;
    }

    // 获取稳定时长
    public final int getStableDuration(int color) {
        // Chosen on the remapped color, so in alternate mode color 1, which remaps to 2, gets the
        // short hold.
        int remapped = remapColor(color);
        if (remapped == 2 || remapped == 3) {
            return ColorBallConfig.stableShort;
        } else if (remapped == 4 || remapped == 5) {
            return ColorBallConfig.stableMedium;
        } else {
            return ColorBallConfig.stableLong;
        }
    }

    // 颜色名称
    public final String colorName(int color) {
        int remapped = remapColor(color);
        return colorNames[remapped];
    }

    // 获取下一个颜色
    public final int getNextColor(int currentColor, long time, int moveDirection, int[] direction) {
        // The roll is seeded only by time, so the sequence is identical on every run, and balls
        // deciding at the same moment get the same roll.
        double random = hashRandom((int)time);
        int movement;
        int remappedColor = remapColor(currentColor);
        // Remapped 0 and 5 are the ends of the range; the ball turns back there and direction is
        // reset to point inward.
        switch (remappedColor) {
            case 5:
                // Arriving while moving, the ball reverses with probability backwardThreshold and
                // otherwise holds. After a hold, it always steps down.
                movement = (moveDirection == 0) ? -1 : (random < ColorBallConfig.backwardThreshold) ? -1 : 0;
                direction[0] = -1;
                break;
            case 0:
                movement = (moveDirection == 0) ? 1 : (random < ColorBallConfig.forwardThreshold) ? 1 : 0;
                direction[0] = 1;
                break;
            default:
                // For middle colors after a hold, a roll of 0.75 reverses direction[0] with the
                // defaults. After a move, the stay thresholds decide between continuing, holding
                // and reversing.
                if (moveDirection == 0) {
                    if (random < ColorBallConfig.turnThreshold) {
                        movement = direction[0];
                    } else if (random < ColorBallConfig.turnThreshold + ColorBallConfig.turnRange) {
                        movement = -direction[0];
                    } else {
                        movement = -1;
                    }
                } else {
                    if (random < ColorBallConfig.stayThreshold) {
                        movement = moveDirection;
                    } else if (random < ColorBallConfig.stayThreshold + ColorBallConfig.stayRange) {
                        movement = 0;
                    } else {
                        movement = -moveDirection;
                    }
                }
                break;
        }
        return movement;
    }

    // 整数哈希映射到 [0, 1] 的决定性伪随机数
    public final double hashRandom(int seed) {
        // Alternating xor-shifts and multiplications scramble all bits of the seed; multiplication
        // overflow wraps per Java int arithmetic.
        seed = seed ^ (seed >>> 16);
        seed *= 0x85ebca6b;
        seed = seed ^ (seed >>> 13);
        seed *= 0xc2b2ae35;
        seed = seed ^ (seed >>> 16);
        // Clearing the sign bit leaves 0..2147483647, so the quotient lies in [0, 1] and can equal
        // 1.0.
        return (seed & 0x7FFFFFFF) / (double) 0x7FFFFFFF;
    }

    // state 时间范围查找
    public final ColorState findState(long time) {
        if (states == null || states.length == 0) {
            return null;
        }
        // 特殊情况处理：时间在第一个状态之前
        if (time < 0) {
            // Negative times map to the first state, and times at or past duration map to the
            // last.
            return states[0];
        }
        // 特殊情况处理：时间在最后一个状态之后
        if (time >= duration) {
            return states[states.length - 1];
        }
        // 二分查找
        int left = 0;
        int right = states.length - 1;
        while (left <= right) {
            int mid = left + (right - left) / 2;
            ColorState state = states[mid];
            if (time >= state.start && time < state.end) {
                return state;
            } else if (time < state.start) {
                right = mid - 1;
            } else {
                left = mid + 1;
            }
        }
        // 如果二分查找失败（这种情况理论上不应该发生），回退到线性查找
        if (ColorBallConfig.debugEnabled) {
            AppLog.warn("BaseColorBall", "二分查找失败，回退到线性查找，时间: " + time);
        }
        // If the search misses, a full scan is tried, and the last state is the final fallback.
        for (ColorState state : states) {
            if (time >= state.start && time < state.end) {
                return state;
            }
        }
        // 如果线性查找也失败，返回最后一个状态（但理论上不应该到达这里）
        return states[states.length - 1];
    }

    // 输出颜色序列详情（仅调试）
    public final void dumpSequence() {
        // Reads states, so it is meaningful only while buildSequence still holds them.
        if (!ColorBallConfig.debugEnabled) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("色球[");
        builder.append(ballIndex);
        builder.append("] 颜色序列详情:\n");
        for (int i = 0; i < states.length; i++) {
            ColorState state = states[i];
            if (state != null) {
                builder.append(String.format("  状态%d: %dms-%dms, %s->%s, %s\n", i, state.start, state.end,
                        colorName(state.fromColor), colorName(state.toColor), state.transition ? "过渡" : "稳定"));
            } else {
                builder.append(String.format("  状态%d: %dms-%dms, %s->%s, %s\n", i, -1, -1, -1, -1, "异常"));
            }
        }
        if (states.length > 0) {
            ColorState first = states[0];
            ColorState last = states[states.length - 1];
            if (first != null && last != null) {
                // Compares the raw color indices of the first and last state, not the remapped
                // ones.
                builder.append(String.format("首尾连续性检查: 开始颜色=%s, 结束颜色=%s, %s\n",
                        colorName(first.fromColor), colorName(last.toColor),
                        first.fromColor == last.toColor ? "连续✓" : "不连续✗"));
            }
        }
        AppLog.info("BaseColorBall", builder.toString());
    }

    // 初始化颜色映射
    public final void initColorMap() {
        if (alternateMode) {
            // Folds six indices onto four values: 0 and 4 to 0, 1 and 5 to 2, 2 to 3, 3 to 5.
            colorMap = new int[] { 0, 2, 3, 5, 0, 2 };
        } else {
            colorMap = new int[] { 0, 1, 2, 3, 4, 5 };
        }
    }

    /**
     * Wraps the timestamp into the 40 s curve cycle and interpolates linearly between neighbouring
     * samples. For example, 41250 ms wraps to 1250, which gives sample 2 plus half the way to
     * sample 3.
     */
    public void updatePosition(long timestamp) {
        // 按时间直接寻址采样点
        long adjustedTimestamp = timestamp % CURVE_CYCLE;

        long sampleIndex = adjustedTimestamp / SAMPLE_INTERVAL;
        long remainder = adjustedTimestamp % SAMPLE_INTERVAL;

        int index1 = (int) sampleIndex * 2;
        int index2 = (int)(sampleIndex + 1) * 2;

        // Guards the last pair, which has no successor to interpolate toward.
        if (index1 >= positionCount - 2) {
            pointX = positionSamples[positionCount - 2];
            pointY = positionSamples[positionCount - 1];
        } else if (index1 < 0) {
            pointX = positionSamples[0];
            pointY = positionSamples[1];
        } else if (remainder == 0) {
            pointX = positionSamples[index1];
            pointY = positionSamples[index1 + 1];
        } else {
            float t = (float) remainder / SAMPLE_INTERVAL;
            pointX = positionSamples[index1] + t * (positionSamples[index2] - positionSamples[index1]);
            pointY = positionSamples[index1 + 1] + t * (positionSamples[index2 + 1] - positionSamples[index1 + 1]);
        }
    }

    /**
     * Uses the same scheme as updatePosition over colorSamples, wrapped by duration. For example,
     * 50750 ms wraps to 750, halfway between samples 1 and 2.
     */
    public void updateColor(long timestamp) {
        // 使用动态duration进行取模运算
        long adjustedTimestamp = timestamp % duration;

        long sampleIndex = adjustedTimestamp / SAMPLE_INTERVAL;
        long remainder = adjustedTimestamp % SAMPLE_INTERVAL;

        int index1 = (int) sampleIndex;
        int index2 = index1 + 1;

        // Sample 100, at the period's end, has no successor and is read directly.
        if (index1 >= sampleCount - 1) {
            colorValue = colorSamples[sampleCount - 1];
        } else if (index1 < 0) {
            colorValue = colorSamples[0];
        } else if (remainder == 0) {
            colorValue = colorSamples[index1];
        } else {
            float t = (float) remainder / SAMPLE_INTERVAL;
            colorValue = colorSamples[index1] + t * (colorSamples[index2] - colorSamples[index1]);
        }
    }

    /**
     * Varies speed on a 5000 ms sine shifted by phaseOffset. At totalTime 1250 the phase is pi/2
     * and the sine is 1, so the factor is maxSpeedFactor, 1.1 by default.
     */
    public void updateSpeed(long timestamp) {
        float cycle = 5000f;
        long totalTime = timestamp + phaseOffset;
        float phase = (float) ((totalTime % (long) cycle) * 2 * Math.PI / cycle);
        double sinValue = Math.sin(phase);
        // Maps the sine from -1..1 onto 0..1.
        float normalized = (float) (sinValue + 1) / 2;
        float speedFactor = ColorBallConfig.minSpeedFactor +
                (ColorBallConfig.maxSpeedFactor - ColorBallConfig.minSpeedFactor) * normalized;
        speed = baseSpeed * speedFactor;
        // Clamps speed between baseSpeed times minSpeedFactor and baseSpeed times maxSpeedFactor.
        speed = Math.max(baseSpeed * ColorBallConfig.minSpeedFactor, Math.min(baseSpeed * ColorBallConfig.maxSpeedFactor, speed));
    }
}
