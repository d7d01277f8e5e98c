/*
 * Extends UseCaseProviderOwner with three more getters that implementers must supply: the Android
 * Context, the FlightUiPresenter and the IRepository, each marked non-null.
 */
package com.vivo.assistant.flight.arch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vivo.assistant.flight.presenter.FlightUiPresenter;

public interface AndroidUseCaseProviderOwner extends UseCaseProviderOwner {
    /**
     * 获取实现了UseCaseProviderOwner的类的上下文
     */
    @NonNull
    public Context getContext();

    /**
     * 获取实现了UseCaseProviderOwner的类的Presenter
     */
    @NonNull
    public FlightUiPresenter getPresenter();

    /**
     * 获取实现了UseCaseProviderOwner的类的Repository
     */
    @NonNull
    public IRepository getRepository();
}
