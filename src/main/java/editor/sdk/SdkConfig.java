package editor.sdk;

public class SdkConfig {
}
