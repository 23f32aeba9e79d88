package editor.sdk.manager;

public class SdkConfig {
}
