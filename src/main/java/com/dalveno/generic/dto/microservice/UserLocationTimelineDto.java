/*
 * Holds one device's location timeline as plain data: a device name, an IMEI and a list of
 * TimeLinePoint entries, each with a position, timing and distance values. Nothing here computes
 * anything; every field is set and read through its own accessor, and no field has a default
 * beyond Java's own.
 */
package com.dalveno.generic.dto.microservice;

import java.util.List;

public class UserLocationTimelineDto {
	private String deviceName;
	private String imei;
	/**
	 * Not initialised, so getTimeLinePoints returns null until a list is set; the setter stores
	 * the caller's list reference as is.
	 */
	private List<TimeLinePoint> timeLinePoints;

	public String getDeviceName() {
		return deviceName;
	}

	public String getImei() {
		return imei;
	}

	public List<TimeLinePoint> getTimeLinePoints() {
		return timeLinePoints;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setTimeLinePoints(List<TimeLinePoint> timeLinePoints) {
		this.timeLinePoints = timeLinePoints;
	}

	public static class TimeLinePoint {
		/**
		 * Primitive float, so an unset accuracy reads as 0 rather than null, unlike the boxed
		 * Double coordinates and distance.
		 */
		private float accuracy;
		private String address;
		private String batteryStatus;
		private Double distance;
		private String distanceInWord;
		/**
		 * Primitive int, defaulting to 0; durationInWord is stored separately and is not derived
		 * from this number here.
		 */
		private int durationInSeconds;
		private String durationInWord;
		/**
		 * fromTime and tillTime are kept as raw strings; this class does no parsing and does not
		 * check their order.
		 */
		private String fromTime;
		private Double latitude;
		private Double longitude;
		private Long pointId;
		private String tillTime;

		public float getAccuracy() {
			return accuracy;
		}

		public String getAddress() {
			return address;
		}

		public String getBatteryStatus() {
			return batteryStatus;
		}

		public Double getDistance() {
			return distance;
		}

		public String getDistanceInWord() {
			return distanceInWord;
		}

		public int getDurationInSeconds() {
			return durationInSeconds;
		}

		public String getDurationInWord() {
			return durationInWord;
		}

		public String getFromTime() {
			return fromTime;
		}

		public Double getLatitude() {
			return latitude;
		}

		public Double getLongitude() {
			return longitude;
		}

		public Long getPointId() {
			return pointId;
		}

		public String getTillTime() {
			return tillTime;
		}

		public void setAccuracy(float accuracy) {
			this.accuracy = accuracy;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setBatteryStatus(String batteryStatus) {
			this.batteryStatus = batteryStatus;
		}

		public void setDistance(Double distance) {
			this.distance = distance;
		}

		public void setDistanceInWord(String distanceInWord) {
			this.distanceInWord = distanceInWord;
		}

		public void setDurationInSeconds(int durationInSeconds) {
			this.durationInSeconds = durationInSeconds;
		}

		public void setDurationInWord(String durationInWord) {
			this.durationInWord = durationInWord;
		}

		public void setFromTime(String fromTime) {
			this.fromTime = fromTime;
		}

		public void setLatitude(Double latitude) {
			this.latitude = latitude;
		}

		public void setLongitude(Double longitude) {
			this.longitude = longitude;
		}

		public void setPointId(Long pointId) {
			this.pointId = pointId;
		}

		public void setTillTime(String tillTime) {
			this.tillTime = tillTime;
		}
	}
}
