package com.dordavia.model;

/**
 * Info of a text picture (贴片) inserted as a scene; kept on the media's VideoOb tag.
 */
public class ExtPicInfo {
}
