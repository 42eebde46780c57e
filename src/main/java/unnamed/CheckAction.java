/*
 * Deferred check whose mode picks a CheckStep variant that the checker tries on the target.
 * Success returns Unit and failure goes to Errors.fail. Modes outside 0 to 3 return the checker's
 * fallback result instead.
 */
package unnamed;

import kotlin.Unit;

public final class CheckAction implements Function0 {
   public final int mode;
   public final CheckRunner checker;
   public final CheckTarget target;

   public CheckAction(CheckRunner checker, CheckTarget target, int mode) {
      this.mode = mode;
      this.checker = checker;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Unit unit = null;
      switch (this.mode) {
         case 0:
            if (this.checker.tryApply(this.target, new CheckStep(this.target, 0))) {
               unit = Unit.INSTANCE;
            } else {
               // unit stays null here, so null is returned only if Errors.fail returns normally.
               Errors.fail("Check failed.");
            }
            return unit;
         case 1:
            // Modes 1 and 2 swap step codes, so mode 1 builds step 2 and mode 2 builds step 1,
            // while modes 0 and 3 use their own number.
            if (this.checker.tryApply(this.target, new CheckStep(this.target, 2))) {
               unit = Unit.INSTANCE;
            } else {
               Errors.fail("Check failed.");
            }
            return unit;
         case 2:
            if (this.checker.tryApply(this.target, new CheckStep(this.target, 1))) {
               unit = Unit.INSTANCE;
            } else {
               Errors.fail("Check failed.");
            }
            return unit;
         case 3:
            if (this.checker.tryApply(this.target, new CheckStep(this.target, 3))) {
               unit = Unit.INSTANCE;
            } else {
               Errors.fail("Check failed.");
            }
            return unit;
         default:
            // The fallback result is returned as is, with no Unit mapping.
            return this.checker.fallback(this.target);
      }
   }
}
