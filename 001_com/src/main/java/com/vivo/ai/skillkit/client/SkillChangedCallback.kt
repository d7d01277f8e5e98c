package com.vivo.ai.skillkit.client

/**
 * Registered through ISkillClient.registerSkillChangeCallback; changedIds may be null.
 */
interface SkillChangedCallback {

    /**
     *
     * 监听Skill数据更新
     * @param changedIds   变化的Skill ID列表
     */
    fun onSkillsChanged(changedIds: List<String>?)
}
