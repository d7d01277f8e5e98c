package com.vivo.ai.gpt.kit.memory.bean

import androidx.annotation.Keep

/**
 * Base of the memory query parameters (context, media ...), sent as JSON.
 */
@Keep
open class GetParams
