// Stand-in for the video engine SDK (com.alvaza.graphics.Matrix): the engine's 2D matrix (the platform one).
package com.alvaza.graphics;

public class Matrix extends android.graphics.Matrix {
}
