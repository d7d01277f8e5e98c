/*
 * Empty interface that AndroidUseCaseProviderOwner.getRepository returns as its type.
 */
package com.vivo.assistant.flight.arch;

public interface IRepository {

}
