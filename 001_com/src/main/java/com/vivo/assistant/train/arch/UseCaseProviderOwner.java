package com.vivo.assistant.train.arch;

import androidx.annotation.NonNull;

import app.usecase.UseCaseProvider;

/**
 * {@link UseCaseProvider}提供方接口。
 */
public interface UseCaseProviderOwner {

    /**
     * 获取user case仓库
     */
    @NonNull UseCaseProvider getUserCaseProvider();

}
