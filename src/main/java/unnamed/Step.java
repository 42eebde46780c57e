/*
 * Records one committed input: the action, the screen it acted on, its role, an optional anchor,
 * the call receipt, whether a post-observation is available, and optional navigation. The
 * constructor rejects null for the four required values, while copy rebuilds a Step with a new
 * receipt and mask-selected flag and navigation. Equality compares most fields by reference, so
 * Steps match only when they share the same component objects.
 */
package unnamed;

/** One committed input, with the screen it acted on and its outcome. */
public final class Step {
  public final ActionType action;
  public final Screen screen;

  public final ElementType role;
  public final ButtonIntent anchor;

  public final CallStatus receipt;
  public final boolean postObservationAvailable;
  public final NavigationSnapshot navigation;

  public Step(ActionType action, Screen screen, ElementType role, ButtonIntent anchor,
      CallStatus receipt, boolean postObservationAvailable, NavigationSnapshot navigation) {
    // getClass() on each required argument throws NullPointerException for null; anchor and
    // navigation may be null, and hashCode treats them that way.
    action.getClass();
    screen.getClass();
    role.getClass();
    receipt.getClass();
    this.action = action;
    this.screen = screen;
    this.role = role;
    this.anchor = anchor;
    this.receipt = receipt;
    this.postObservationAvailable = postObservationAvailable;
    this.navigation = navigation;
  }

  /**
   * Copies {@code s} with a new receipt; bit 0x20 of {@code $mask} keeps the old
   * {@link #postObservationAvailable}, bit 0x40 keeps the old {@link #navigation}.
   */
  public static Step copy(Step s, CallStatus receipt, boolean postObservationAvailable, NavigationSnapshot navigation, int $mask) {
    ActionType action = s.action;
    Screen screen = s.screen;
    ElementType role = s.role;
    ButtonIntent anchor = s.anchor;
    // Example: mask 0x60 keeps both old values and ignores the passed ones, while mask 0x20 keeps
    // the old flag but takes navigation from the argument. Action, screen, role and anchor always
    // come from s.
    boolean postObservationAvailable0 = ($mask & 32) != 0 ? s.postObservationAvailable : postObservationAvailable;
    NavigationSnapshot navigation0 = ($mask & 64) != 0 ? s.navigation : navigation;
    action.getClass();
    screen.getClass();
    role.getClass();
    // The receipt argument is always used, so it must be non-null even when every mask bit is set.
    receipt.getClass();
    return new Step(action, screen, role, anchor, receipt, postObservationAvailable0, navigation0);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof Step)) {
      return false;
    }
    Step step = (Step) obj;
    // These fields compare by reference, so equal but distinct instances make two Steps unequal;
    // only navigation uses Checks.areEqual.
    if (this.action != step.action)
      return false;
    if (this.screen != step.screen)
      return false;
    if (this.role != step.role)
      return false;
    if (this.anchor != step.anchor)
      return false;
    if (this.receipt != step.receipt)
      return false;
    if (this.postObservationAvailable != step.postObservationAvailable)
      return false;
    if (!Checks.areEqual(navigation, step.navigation))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = action.hashCode();
    result = result * 31 + screen.hashCode();
    result = result * 31 + role.hashCode();
    // A null anchor or navigation contributes 0, keeping the hash defined whenever equals can
    // hold.
    result = (result * 31) + (anchor == null ? 0 : anchor.hashCode());
    result = result * 31 + receipt.hashCode();
    // The flag is folded in through ProviderHelpers.hashCombineBoolean, and navigation's hash is
    // then added without another multiply.
    result = ProviderHelpers.hashCombineBoolean(result * 31, 31, postObservationAvailable);
    result = result + (navigation != null ? navigation.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Step(action=" + action + ", screen=" + screen + ", role=" + role +
      ", anchor=" + anchor +
      ", receipt=" + receipt + ", postObservationAvailable=" + postObservationAvailable +
      ", navigation=" + navigation + ")";
  }

  /** A called step with no post-observation and no navigation. */
  public Step(ActionType action, Screen screen, ElementType role, ButtonIntent anchor) {
    this(action, screen, role, anchor, CallStatus.CALLED, false, null);
  }
}
