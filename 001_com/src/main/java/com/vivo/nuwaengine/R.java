package com.vivo.nuwaengine;

public final class R {
}
