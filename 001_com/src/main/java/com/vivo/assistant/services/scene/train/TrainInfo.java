/*
 * Train scene data: a train number, a list of stations and a source, rendered for logging by
 * toString.
 */
package com.vivo.assistant.services.scene.train;

import com.vivo.assistant.services.scene.SceneInfo;
import com.vivo.assistant.vbs.beans.scene.train.SceneInfoSource;

import java.util.ArrayList;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;

public class TrainInfo extends SceneInfo {
	private String train_no;
	private ArrayList<StationInfo> stations;
	private SceneInfoSource source;
	
	
	public String getTrain_no() {
		return train_no;
	}
	public void setTrain_no(String train_no) {
		this.train_no = train_no;
	}
	public ArrayList<StationInfo> getStations() {
		return stations;
	}
	public void setStations(ArrayList<StationInfo> stations) {
		this.stations = stations;
	}
	public SceneInfoSource getSource() {
		return source;
	}
	public void setSource(SceneInfoSource source) {
		this.source = source;
	}
	/**
	 * The train number and source text appear only when source is non-null. Each station's own
	 * text is then appended with no separator, so the result is "" when there is no source and no
	 * stations.
	 */
	@Override
	public String toString() {
		String str = "";
		if(source !=null){
			str = "train_no:"+train_no+" source:"+source.getText();
		}
		if(stations!=null && stations.size() > 0){
			for (StationInfo stationInfo : stations) {
				str = str + stationInfo.toString();
			}
		}
		return str;
	}
}
