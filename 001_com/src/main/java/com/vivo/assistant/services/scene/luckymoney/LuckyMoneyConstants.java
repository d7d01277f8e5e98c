/*
 * Empty final holder class that declares no members.
 */
package com.vivo.assistant.services.scene.luckymoney;

public final class LuckyMoneyConstants {
}
