/*
 * Declares synchronous requests for home, company, work times and commute types, each returning a
 * ResponseResult; one commute-type request goes to the cloud rather than to Aie.
 */
package com.vivo.assistant.services.aiecommute.api;

import com.vivo.aisdk.awareness.api.ResponseResult;

public interface IGaldeTixRequest {
    ResponseResult requestBackCommuteTypeFromAie();

    ResponseResult requestClosingTimeFromAie();

    ResponseResult requestCommuteTypeFromCloud();

    ResponseResult requestCompanyFromAie();

    ResponseResult requestGoToWorkTimeFromAie();

    ResponseResult requestHomeFromAie();

    ResponseResult requestWorkCommuteTypeFromAie();
}
