package editor.template;

public class TemplateManager {
}
