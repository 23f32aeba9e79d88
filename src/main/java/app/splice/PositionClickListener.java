package app.splice;

public interface PositionClickListener {
}
