package app.series;

/**
 * Holds four margin values, all starting at 0. Each setter returns this, so calls can be chained
 * after create(), and the fields are public, so they can also be read or written directly.
 */
public class MarginBuilder {
  public int top;
  public int right;
  public int left;
  public int bottom;

  public static MarginBuilder create() {
    return new MarginBuilder();
  }

  public int getBottom() {
    return bottom;
  }

  public int getRight() {
    return right;
  }

  public int getLeft() {
    return left;
  }

  public int getTop() {
    return top;
  }

  public MarginBuilder setBottom(int bottom) {
    this.bottom = bottom;
    return this;
  }

  public MarginBuilder setRight(int right) {
    this.right = right;
    return this;
  }

  public MarginBuilder setLeft(int left) {
    this.left = left;
    return this;
  }

  public MarginBuilder setTop(int top) {
    this.top = top;
    return this;
  }
}
