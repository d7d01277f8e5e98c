/*
 * Holds one ticket's order number, seat text and verification code. PadFilmProtocolBean builds a
 * single instance per card and leaves seats null when the parsed seat text is "--".
 */
package com.vivo.assistant.film.data.protocol;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FilmDetailBean implements Serializable {
    /**
     * The fields are package-private, and the getters and setters read and replace them without
     * checks.
     */
    String orderNumber;
    String seats;
    String verificationCode;

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public String getSeats() {
        return this.seats;
    }

    public String getVerificationCode() {
        return this.verificationCode;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
