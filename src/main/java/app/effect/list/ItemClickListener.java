package app.effect.list;

public interface ItemClickListener {
}
