package com.calrorix.android.smscard;

/**
 * Base of the e-business (shopping, delivery, payment) cards; each language's card says which
 * labels its getters look up.
 */
public abstract class CardEBusiness extends CardBase implements CardEbusinessInterface {
}
