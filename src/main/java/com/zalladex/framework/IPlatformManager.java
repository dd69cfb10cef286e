package com.zalladex.framework;

import java.io.IOException;

/**
 * How the framework reaches the platform's files.
 */
public interface IPlatformManager {

	byte[] loadBytes(String path) throws IOException;
}
