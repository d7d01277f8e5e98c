/*
 * Plain holder for a driving route as nested lists: paths hold steps, a step holds the cities it
 * passes, and each city holds its districts. Nothing is parsed or checked here, and the setters
 * store the given list objects as they are.
 */
package com.autonavi.its.protocol.model.direction;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * 类说明：驾车路线：方案(Path) - 导航段(Step) - 途经城市(City) - 途经区县(District)
 * 
 */
public class DRoute {

	private List<Path> mPaths = new ArrayList<Path>();

	public List<Path> getPaths() {
		return mPaths;
	}

	public void setPaths(List<Path> paths) {
		mPaths = paths;
	}

	public static class Path {

		private List<Step> mSteps = new ArrayList<Step>();

		public List<Step> getSteps() {
			return mSteps;
		}

		public void setSteps(List<Step> steps) {
			mSteps = steps;
		}

		public static class Step {

			/**
			 * Unlike the other lists, this one has no initial value, so getCities returns null
			 * until setCities is called.
			 */
			private List<City> mCities;

			public List<City> getCities() {
				return mCities;
			}

			public void setCities(List<City> cities) {
				mCities = cities;
			}

			public static class City {

				private String mName;
				private String mAdcode;
				private List<District> mDistricts = new ArrayList<District>();

				public String getName() {
					return mName;
				}

				public void setName(String name) {
					mName = name;
				}

				public String getAdcode() {
					return mAdcode;
				}

				public void setAdcode(String adcode) {
					mAdcode = adcode;
				}

				public List<District> getDistricts() {
					return mDistricts;
				}

				public void setDistricts(List<District> districts) {
					mDistricts = districts;
				}

				/**
				 * Immutable once built, since only the constructor sets name and adcode.
				 */
				public static class District {

					private String mName;
					private String mAdcode;

					public District(String name, String adcode) {
						mName = name;
						mAdcode = adcode;
					}

					public String getName() {
						return mName;
					}

					public String getAdcode() {
						return mAdcode;
					}
				}
			}
		}
	}
}
