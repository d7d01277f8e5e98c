/*
 * Generic contract: get city and province from a T, or compare a T with a city string.
 */
package com.vivo.assistant.services.scene.cityrecommendation.location;

public interface CityLocationImpl<T> {
    CityAndProvince getCityAndProvince(T t);

    boolean isSameCity(String str, T t);
}
