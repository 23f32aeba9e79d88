package app.editor.mvp.presenter;

public class TransitionPresenter {
}
