/*
 * Registers two skills by adding entries to the map handed in by the skill provider base class.
 * Each key is a skill path ending in a version number. Each value is a '#'-separated string:
 * implementing class, method name, a false flag, then a JSON list of parameter fields.
 */
package com.vivo.assistant

import com.vivo.intentionkit.skill.AbsSkillProviderService

class SkillProviderService : AbsSkillProviderService() {
    override fun registerSkills(skillClassMap: MutableMap<String, String>) {

        skillClassMap["com.vivo.assistant/hasTravelIntentData/1"] = "com.vivo.assistant.datachannel.vintent.TravelTakeOutImpl#hasTravelIntentData#false#[{\"componentType\":\"\",\"jsonField\":\"from\",\"required\":true},{\"componentType\":\"\",\"jsonField\":\"params\",\"required\":true},{\"componentType\":\"\",\"jsonField\":\"extra\",\"required\":true}]"

        // Both skills name the same class and the same three required fields (from, params,
        // extra); only the method differs.
        skillClassMap["com.vivo.assistant/hasTravelIntentDataPlus/1"] = "com.vivo.assistant.datachannel.vintent.TravelTakeOutImpl#hasTravelIntentDataPlus#false#[{\"componentType\":\"\",\"jsonField\":\"from\",\"required\":true},{\"componentType\":\"\",\"jsonField\":\"params\",\"required\":true},{\"componentType\":\"\",\"jsonField\":\"extra\",\"required\":true}]"
    }
}
