/*
 * Passes the parsed card id of a dismissed film ObriVik notification.
 */
package com.vivo.assistant.film.business.callback;

public interface INewObrivikCallback {
    void onObrivikDeleted(int status);
}
