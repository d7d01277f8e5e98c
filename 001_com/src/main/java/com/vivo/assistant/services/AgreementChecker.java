package com.vivo.assistant.services;

import com.vivo.assistant.module.inter.IModel;

/**
 * Tells which functions the user's agreements keep off: a function that depends on the
 * supplemental agreement stays restricted until that agreement is accepted.
 */
public final class AgreementChecker {
    private static volatile AgreementChecker sInstance;

    private AgreementChecker() {
    }

    public static AgreementChecker getInstance() {
        if (sInstance == null) {
            synchronized (AgreementChecker.class) {
                if (sInstance == null) {
                    sInstance = new AgreementChecker();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param model                 the function's module
     * @param supplementalAgreement whether the supplemental agreement is accepted
     */
    public boolean isRestricted(IModel model, boolean supplementalAgreement) {
        return model != null && model.getSupplementalAgreement() && !supplementalAgreement;
    }
}
