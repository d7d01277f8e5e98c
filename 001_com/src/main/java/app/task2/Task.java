package app.task2;

/**
 * Result of asynchronous work. getResult and getException only make sense once isComplete is true.
 * The add methods return a Task, so listener calls can be chained.
 */
public abstract class Task<TResult> {
  /**
   * Returns whether the Task has completed execution, i.e., if it is in a final state such as Success, Failure or Canceled.
   */
  public abstract boolean isComplete();

  /**
   * Returns whether the Task is in the Canceled state.
   *
   * @see #addOnCanceledListener(OnCanceledListener)
   * @see #addOnCompleteListener(OnCompleteListener)
   */
  public abstract boolean isCanceled();

  /**
   * Returns the result of the Task, if it has already completed successfully.
   */
  public abstract TResult getResult();

  /**
   * Returns the failure that made the Task unsuccessful, if it has already failed.
   */
  public abstract Exception getException();
  /**
   * Adds a listener that is called if the Task completes successfully.
   */
  public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);
  /**
   * Adds a listener that is called if the Task fails.
   */
  public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

  /**
   * Adds a listener that is called if the task is canceled.
   *
   * @see #isCanceled()
   * @see #addOnCompleteListener(OnCompleteListener)
   */
  public abstract Task<TResult> addOnCanceledListener(OnCanceledListener listener);
  /**
   * Adds a listener that is called when the Task completes, whether it succeeds or fails.
   */
  public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
