package editor.template;

public class TemplateParser {
}
