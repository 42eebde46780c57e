package unnamed;

import android.util.Size;

public final class ViewSizeConfig extends AbstractSizeConfig {
   @Override
   public final FutureTask2 getFuture() {
      return SizeSpecs.DEFAULT;
   }

   public ViewSizeConfig(int previousSpec, Size previousSize) {
      super(previousSpec, previousSize);
   }
}
