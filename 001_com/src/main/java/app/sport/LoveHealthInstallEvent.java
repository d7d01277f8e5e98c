package app.sport;

/**
 * Posted on RxBus when the health app has been installed, so step migration can run again.
 */
public class LoveHealthInstallEvent {
}
