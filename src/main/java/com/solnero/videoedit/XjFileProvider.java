/*
 * Subclass of FileProvider that adds no behaviour of its own.
 */
package com.solnero.videoedit;

import androidx.core.content.FileProvider;

public class XjFileProvider extends FileProvider {
}
