package galdetix;

import com.vivo.assistant.services.aiecommute.api.IGaldeTixClient;

/**
 * Declares no members; subclasses supply the whole IGaldeTixClient contract.
 */
public abstract class AbstractGaldeTixClient implements IGaldeTixClient {
}
