/*
 * Keeps the Context it is given and has no other behaviour.
 */
package com.lordero.xuanke.bitmap;

import android.content.Context;

public class AsyncImageLoadera {
	private Context context;

	public AsyncImageLoadera(Context context) {
		this.context = context;
	}
}
