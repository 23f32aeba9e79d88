package editor.sdk;

public class SdkManager {
}
