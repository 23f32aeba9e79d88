/*
 * Subclasses androidx FileProvider unchanged, inheriting all of its behaviour.
 */
package com.solnero.videoedit.utils;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
