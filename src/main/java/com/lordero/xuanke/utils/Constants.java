/*
 * App-wide constant values.
 */
package com.lordero.xuanke.utils;

public class Constants {
	 private static final String TAG = Constants.class.getSimpleName();
	    public static final boolean DEBUG = false;
	    public static final boolean IS_TEST_URL = false;
	    /**
	     * 86,400,000 fits in an int, so this int product does not overflow.
	     */
	    public static final long DAY_TIME_MILLIS = 1000 * 60 * 60 * 24;
	    public static final int MAX_SEARCH_KEYWORD_TITLE_SHOW_LENGTH = 8;
	    
	    private Constants() {}
}
