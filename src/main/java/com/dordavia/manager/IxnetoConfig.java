package com.dordavia.manager;

/**
 * 美颜配置: the starting beauty levels (0..1).
 */
public class IxnetoConfig {
    public float blurLevel = 0.7f;
    public float colorLevel = 0.5f;
    public float eyeEnlarging = 0.4f;
    public float cheekThinning = 0.4f;
}
