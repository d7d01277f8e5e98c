package cn.calrorix.sms.model;

/**
 * When the parser loads its dictionaries: all at start (CENTRALIZED) or each on first use
 * (DECENTRALIZED).
 */
public enum InitializationModel {
    CENTRALIZED,
    DECENTRALIZED
}
