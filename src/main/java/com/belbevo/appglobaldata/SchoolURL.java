/*
 * Static, non-final strings holding the school website, about-us page and Facebook page addresses.
 */
package com.belbevo.appglobaldata;

public class SchoolURL {

	public static String SCHOOL_URL = "http://www.school.example/";
	public static String SCHOOL_URL_ABOUT_US = "http://www.school.example/";
	public static String FACEBOOK_SCHOOL_URL = "https://www.facebook.com/exampleschool";
}
