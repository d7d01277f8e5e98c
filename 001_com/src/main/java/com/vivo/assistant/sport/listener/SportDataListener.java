package com.vivo.assistant.sport.listener;

import com.vivo.assistant.sport.model.SportDataInfo;

/**
 * Told when today's sport data was read again.
 */
public interface SportDataListener {
    void onSportDataChange(SportDataInfo status);
}
