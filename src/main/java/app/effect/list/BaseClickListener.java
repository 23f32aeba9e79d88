package app.effect.list;

public interface BaseClickListener {
}
