/*
 * Declares an empty class with no fields or methods.
 */
package com.lordero.xuanke.bitmap;

public class FileUtil {
}
