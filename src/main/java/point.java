/**
 * Mutable pair of float coordinates, defaulting to the origin.
 */
public class point {
  float x;
  float y;

  public point()
  {
    x = 0;
    y = 0;
  }

  public point(float xx, float yy)
  {
    x = xx;
    y = yy;
  }
}
