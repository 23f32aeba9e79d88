package com.dordavia.manager;

public class VideoMetadataRetriever {
}
