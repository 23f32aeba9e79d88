// Stand-in for the video engine SDK (com.alvaza.models.BlendParameters): blend modes of a picture-in-picture
// clip; two parameters are equal when they are the same mode.
package com.alvaza.models;

public abstract class BlendParameters {
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    public static class Screen extends BlendParameters {
    }

    public static class Darken extends BlendParameters {
    }

    public static class Overlay extends BlendParameters {
    }

    public static class Multiply extends BlendParameters {
    }

    public static class Lighten extends BlendParameters {
    }

    public static class HardLight extends BlendParameters {
    }

    public static class SoftLight extends BlendParameters {
    }

    public static class LinearBurn extends BlendParameters {
    }

    public static class ColorBurn extends BlendParameters {
    }

    public static class ColorDodge extends BlendParameters {
    }
}
