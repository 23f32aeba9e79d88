package com.dordavia.model;

/**
 * A picture-in-picture item or the watermark (the session keeps them; their panels fill them in).
 */
public class CollageInfo {
}
