/*
 * Small view helpers: an endless 0-to-1 animator that reports each frame to a callback,
 * dp-to-pixel conversion, and elevation whose shadow colors come from a card style's color.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.functions.Function1;

public abstract class AnimationUtils
{

/**
 * The animation runs at a constant rate, each cycle taking 2.4 s, and repeats forever (repeat
 * count -1), so the caller owns the returned animator and must cancel it to stop the updates.
 */
public static final ValueAnimator startInfiniteAnimator(Function1 onUpdate)
{
  ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
  animator.setDuration(2400L);
  animator.setRepeatCount(-1);
  animator.setInterpolator(new LinearInterpolator());
  animator.addUpdateListener(new FractionUpdateListener(2, onUpdate));
  animator.start();
  return animator;
}

public static final int dpToPxInt(Context context, int dp)
{
  context.getClass();
  // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is scaled by display density: 16 dp at density
  // 2.0 gives 32 px before rounding.
  float dpTymPx = TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
  return MathUtils.roundToInt(dpTymPx);
}

public static final float dpToPx(Context context, float dp)
{
  context.getClass();
  return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
}

public static final void applyElevation(View view, CardStyle2 style, float depth)
{
  boolean dark = style.dark;
  float elevationPx = dpToPx(view.getContext(), depth);
  view.setElevation(elevationPx);

  if (Build.VERSION.SDK_INT >= 28) {
    // The style's RGB is kept and its alpha replaced: dark styles get opaque spot and 0xCC ambient
    // shadows, light ones 0x80 spot and 0x66 ambient; shadow colors can only be set from API 28.
    int colorInt = style.color & 0xFFFFFF;

    int spotAlpha = dark ? 0xFF000000 : 0x80000000;
    view.setOutlineSpotShadowColor(colorInt | spotAlpha);

    int ambientAlpha = dark ? 0xCC000000 : 0x66000000;
    view.setOutlineAmbientShadowColor(colorInt | ambientAlpha);
  }
}
}
