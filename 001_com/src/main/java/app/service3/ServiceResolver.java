/*
 * Contract for looking up ExpressData by a class object.
 */
package app.service3;

public interface ServiceResolver {

    ExpressData resolve(Class<?> clazz);
}
