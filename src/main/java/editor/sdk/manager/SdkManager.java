package editor.sdk.manager;

public class SdkManager {
}
