/*
 * Defines the contract for supplying a LocationInfo, with two empty subinterfaces that mark which
 * map's coordinates a callback provides; JumpUrl.initialize accepts only those subinterfaces.
 */
package com.calrorix.android.contacts.common.url;

/**
 * 为JumpUrl中添加位置点所需接口
 */
public interface ILocationParamCallback {
	
	interface ILocationParamBaseCallback {
		
		/**
		 * 获取位置点信息，实现此回调方法时需自行判断错误经纬度，若不正确直接返回null
		 * 
		 * @return LocationInfo
		 */
		public LocationInfo getLocationInfo();
		
	}
	
	/**
	 * 获取百度地图坐标系下位置点信息
	 */
	interface IBaiDuLocationParamCallback extends ILocationParamBaseCallback {
		
	}
	
	/**
	 * 获取高德地图坐标系下位置点信息
	 */
	interface IGaoDeLocationParamCallback extends ILocationParamBaseCallback {
		
	}

}
