package app.editor.picture.edit;

public class EditDataModel {
}
