package train.sdk.api;

/**
 * A railway SDK component that the app registers by its interface (see InstanceRegistry) and
 * looks up again, such as the host the SDK calls back.
 */
public interface Component {
}
