package com.vivo.assistant.services.scene.sport.simpleranklist;

import com.vivo.assistant.services.scene.sport.ranklist.UserRankBean;

/**
 * A user's entry in the short rank list; the same fields as in the full rank list.
 */
public class SimpleUserRankBean extends UserRankBean {
}
