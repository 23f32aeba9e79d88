/*
 * Contract for items that supply an image reference together with accompanying text.
 */
package com.solnero.videoedit.common.data;

public interface IProviderImage
{
    String getImage();

    String getText();
}
