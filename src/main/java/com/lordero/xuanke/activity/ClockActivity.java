/*
 * Overrides the two BaseActivity hooks, init and onMessage, with empty bodies and sets no layout
 * here.
 */
package com.lordero.xuanke.activity;

import android.os.Message;

import com.lordero.xuanke.comment.BaseActivity;

public class ClockActivity extends BaseActivity{
 @Override
 protected void init() {
 }
 @Override
 public void onMessage(Message message) {
  
 }
}
