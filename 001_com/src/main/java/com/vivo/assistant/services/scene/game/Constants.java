/*
 * Holds integer codes that tell a normal video game type from a race type.
 */
package com.vivo.assistant.services.scene.game;

public class Constants {

    public static final int TYPE_VIDEO_GAME_NORMAL = 0;
    public static final int TYPE_VIDEO_GAME_RACE = 1;

}
