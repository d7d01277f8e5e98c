package com.vivo.assistant.services.scene.game.providers;
public class SupportGameListInfo {}
