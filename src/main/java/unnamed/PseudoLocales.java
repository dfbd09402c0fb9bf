package unnamed;

import java.util.Locale;

public abstract class PseudoLocales {
  /**
   * Always 0.
   */
  public static final int NO_FLAGS;

  static {
    NO_FLAGS = 0;
    // The pseudo-locale instances are created and not kept.
    new Locale("en", "XA");
    new Locale("ar", "XB");
  }
}
