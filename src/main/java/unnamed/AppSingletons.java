/*
 * Process-wide holders for controllers and a cache, shared between threads through volatile
 * fields. Every field starts as null except cache, which the static initializer then sets to an
 * AnimationType(10).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class AppSingletons {

	public static volatile Function0 cache = null;

	static {
		cache = new AnimationType(10);
	}

	public static volatile PhoneController dispatcher = null;
	public static volatile OverlayController mainScreen = null;
	public static volatile PromptHandler primaryChannel = null;
	public static volatile PromptHandler secondaryChannel = null;
	public static volatile PhoneA11yController storageSettings = null;
}
