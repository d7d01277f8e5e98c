/*
 * Shared slot for the skill client that jumpAsSkill uses; null until set.
 */
package com.vivo.card.engine.sdk.dynamiccard.action

import com.vivo.ai.skillkit.client.ISkillClient

internal object SkillClientHolder {

  var client: ISkillClient? = null;
}
