/*
 * One shared instance keeps the chosen lines; setContent stores the given list itself rather than
 * a copy, and getContent returns null until it is first called.
 */
package editor.inscription;

import java.util.ArrayList;

/**
 * Holds the inscription lines the user chose to use.
 */
public class InscriptionManager {
    private static final InscriptionManager instance = new InscriptionManager();
    private ArrayList<String> content;

    public static InscriptionManager getInstance() {
        return instance;
    }

    public ArrayList<String> getContent() {
        return content;
    }

    public void setContent(ArrayList<String> content) {
        this.content = content;
    }
}
