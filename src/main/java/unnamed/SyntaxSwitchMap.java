package unnamed;

// Maps Syntax ordinals to switch case indices.
public abstract class SyntaxSwitchMap {
   public static final int[] $SwitchMap$unnamed$Syntax = new int[Syntax.values().length];

   static {
      try {
         $SwitchMap$unnamed$Syntax[Syntax.PROTO3.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
   }
}
