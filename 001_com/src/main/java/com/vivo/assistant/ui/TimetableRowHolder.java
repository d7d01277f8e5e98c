package com.vivo.assistant.ui;

import android.support.compat.R;
import android.view.View;
import android.widget.TextView;

/**
 * The text views of one stop row on the station selection screen, kept as the row's tag so a
 * click can recolour them.
 */
class TimetableRowHolder {
    final TextView indexText;
    final TextView stationText;
    final TextView arriveText;
    final TextView setOutText;
    final TextView stayText;

    TimetableRowHolder(View view) {
        indexText = (TextView) view.findViewById(R.id.timetable_station_num);
        stationText = (TextView) view.findViewById(R.id.timetable_station);
        arriveText = (TextView) view.findViewById(R.id.timetable_arrive);
        setOutText = (TextView) view.findViewById(R.id.timetable_set_out);
        stayText = (TextView) view.findViewById(R.id.timetable_stay);
    }
}
