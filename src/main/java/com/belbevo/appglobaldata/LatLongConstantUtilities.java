package com.belbevo.appglobaldata;

public class LatLongConstantUtilities {

	/**
	 * Decimal degrees stored as strings, not numbers.
	 */
	public static final String DPSALAT = "27.199277"; //Latitude of the school
	public static final String DPSALNG = "78.005032"; //Longitude of the school
	
}
