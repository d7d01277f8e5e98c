package app.util3;

/**
 * Where Logger's output goes: AndroidLogger by default, or what Logger.setLogger installs. It also
 * carries the switches Logger reports (logging, fake steps, asserts).
 */
public interface Logger2 {
    /** Put before every tag Logger writes under. */
    String getTagPre();

    void d(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable e);

    void i(String tag, String msg);

    void w(String tag, String msg);

    boolean isEnableLog();

    boolean isEnableFakeStep();

    boolean isEnableAssert();
}
