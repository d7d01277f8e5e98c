/*
 * Declares one method through which an owner hands out its non-null UseCaseProvider.
 */
package com.vivo.assistant.flight.arch;

import androidx.annotation.NonNull;

import usecase.UseCaseProvider;

/**
 * UserCaseProvider的供应持有者
 */
public interface UseCaseProviderOwner {

    @NonNull
    UseCaseProvider getUserCaseProvider();
}
