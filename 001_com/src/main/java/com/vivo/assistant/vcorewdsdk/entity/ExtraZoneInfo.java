package com.vivo.assistant.vcorewdsdk.entity;

import androidx.annotation.Keep;

/**
 * Part of a service of the widget data (ServiceInfoV5), passed on whole as the server sends it;
 * this app reads none of its fields.
 */
@Keep
public class ExtraZoneInfo {
}
