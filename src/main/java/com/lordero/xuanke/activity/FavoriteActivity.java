package com.lordero.xuanke.activity;

/**
 * Declares no members and does not extend any Activity class.
 */
public class FavoriteActivity {

}
