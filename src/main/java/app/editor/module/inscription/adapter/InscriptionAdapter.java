package app.editor.module.inscription.adapter;

public class InscriptionAdapter {
}
