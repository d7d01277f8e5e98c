/*
 * Ticket-booking scene record that adds nothing to SceneInfo beyond passing source, status and
 * type to the parent constructor.
 */
package com.vivo.assistant.services.scene.ticketbook;

import com.vivo.assistant.information.scene.SceneInfo;

public class BookTicketSceneInfo extends SceneInfo {

    public BookTicketSceneInfo(SCENE_FROM sceneFrom,SCENE_STATUS sceneStatus,SCENE_TYPE sceneType){
        super(sceneFrom,sceneStatus,sceneType);
    }



}
