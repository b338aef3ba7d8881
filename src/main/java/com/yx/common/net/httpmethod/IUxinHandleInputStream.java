/*
 * A callback that turns a response InputStream into a result object and may throw IOException.
 */
package com.yx.common.net.httpmethod;

import java.io.IOException;
import java.io.InputStream;

/**
 * 处理请求应答流
 */
public interface IUxinHandleInputStream {
	Object onRecvInputStream(InputStream is) throws IOException;
}
