// Stand-in for the video engine SDK (com.alvaza.recorder.api.IRecorderTextureCallBack): draws over the camera texture.
package com.alvaza.recorder.api;

public interface IRecorderTextureCallBack {
    int onDrawFrame(int textureId, float[] matrix, int cameraId);
}
