package datacallback;

/**
 * A railway service that registers in railway.helper.ServiceRegistry under its interface and is
 * looked up there by the SDK and the event handlers.
 */
public interface RailwayService {
}
