/*
 * Concrete handler that only defers to the base, so it sends a GET without headers and discards
 * the reply.
 */
package com.lordero.xuanke.network;

import java.util.Map;

public class CommonReq extends AbsLinkHandler {

	public CommonReq(INetListener listener) {
		super(listener);		
	}

	@Override
	protected Map<String, String> getHeader() {
		return super.getHeader();
	}

	@Override
	protected void analyseResults(byte[] data) throws Exception {
		super.analyseResults(data);
	}
}
