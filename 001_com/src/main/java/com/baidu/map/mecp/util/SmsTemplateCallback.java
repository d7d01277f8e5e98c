/*
 * Receives the SMS template response requested by ParkDataHub.requestSmsTemplateIfStale, parses it
 * into patterns and, when at least one is found, saves them with the update time; failures do
 * nothing.
 */
package com.baidu.map.mecp.util;

import com.baidu.map.mecp.http.HttpClient;

import java.util.Set;

final class SmsTemplateCallback extends HttpClient.ProtoResultCallback {

    @Override
    public void onSuccess(String result) {
        MecpLogUtil.log(result);
        Set<String> patterns = MecpResponseParser.parsePatterns(result);
        if(patterns.size()>0){
            com.baidu.map.mecp.config.ConfigStore.getInstance().setSmsTemplates(patterns);
            com.baidu.map.mecp.config.ConfigStore.getInstance().saveSmsTemplateUpdateTime();
        }
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
    }
}
