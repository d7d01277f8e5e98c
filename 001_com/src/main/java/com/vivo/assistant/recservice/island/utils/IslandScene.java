/*
 * Declares island scene keys as interface string constants; CHECKIN's value is attendance, which
 * differs from its name.
 */
package com.vivo.assistant.recservice.island.utils;

public interface IslandScene {
    String FLIGHT = "flight";
    String TRAIN = "train";
    String SCHEDULE = "schedule";
    String PASSWORD = "password";
    String BIRTHDAY = "birthday";
    String ADDRESS = "address";
    String STOCK = "stock";
    String EXPRESS = "express";
    String WEBSITE = "website";
    String PHONE ="phone";
    String CHECKIN = "attendance";
    String SCREENAGENT = "screenagent";
    String COMMUTING = "commuting";//通勤场景

}
