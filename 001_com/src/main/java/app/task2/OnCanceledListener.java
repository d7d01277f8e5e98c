package app.task2;

/**
 * Notified when a task was canceled before it completed.
 */
public interface OnCanceledListener {
  void onCanceled();
}
