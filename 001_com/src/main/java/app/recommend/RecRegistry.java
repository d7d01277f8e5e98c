/*
 * Holds one static RecoverManager whose pendingRequests RecommendClientImpl updates.
 */
package app.recommend;

public abstract class RecRegistry {
    public static final RecoverManager registry = new RecoverManager();
}
