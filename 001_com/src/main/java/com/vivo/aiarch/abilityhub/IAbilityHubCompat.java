package com.vivo.aiarch.abilityhub;

/**
 * Hub through which a trigger asks an ability (a sensing or data service) for its current result.
 */
public interface IAbilityHubCompat {
    AbilityResponseCompat requestSync(AbilityRequestCompat request);
}
