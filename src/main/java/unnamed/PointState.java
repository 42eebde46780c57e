package unnamed;

public final class PointState {
   public float delta;
   public float x;
   public float y;
   public float rotation;
   public float scale = 0.0F;

   public PointState(float x, float y) {
      this.x = x;
      this.y = y;
      this.rotation = 0.0F;
   }
}
