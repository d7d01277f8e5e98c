/*
 * Holds numeric feature identifiers checked by SdkUtils.isFeatureSupported.
 */
package com.vivo.ai.skillkit.client

object SdkFeature {
    // Skill变动监听
    const val FEATURE_SKILL_CHANGE_MONITOR = 1
}
