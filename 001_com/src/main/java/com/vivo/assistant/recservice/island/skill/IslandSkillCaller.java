/*
 * Holds one public method, test, whose body does nothing.
 */
package com.vivo.assistant.recservice.island.skill;

public class IslandSkillCaller {

    public void test(){
    }
}
