package com.vivo.intentionkit.skill.annotation;

/**
 * How a skill hands back its result: once (Single) or as several parts over time (Stream).
 */
public enum ResultType {
    Single,
    Stream
}
