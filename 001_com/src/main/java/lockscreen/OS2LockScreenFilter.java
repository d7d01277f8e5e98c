package lockscreen;

/**
 * Lock screen filter of OS2's always-on display: the same reminders as the lock screen.
 */
public class OS2LockScreenFilter extends LockScreenFilter {
}
