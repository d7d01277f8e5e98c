package util.function;

/**
 * Task with no arguments and no result, run only for its effect.
 */
@FunctionalInterface
public interface Action {
    /**
     * Executes the action
     */
    void run();
}
