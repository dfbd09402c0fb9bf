package unnamed;

/* function reference to withoutConflict */
public final class WithoutConflictMerge extends FunctionReference implements Invokable
{
  /**
   * Shared function reference for the four-argument merge, wrapping its result in MergedValue.
   */
  public static final WithoutConflictMerge WITHOUT_CONFLICT;
  
  
  public WithoutConflictMerge(int arg0, Class arg1, String arg2, String arg3, int arg4) {
    super(arg0, arg1, arg2, arg3, arg4);
  }

  @Override
  public final Object invoke(Object param0, Object param1, Object param2, Object param3) {
    return new MergedValue(
        MetadataFieldMerger.mergeValues((String) param0, (Base) param1, param2, param3).value);
  }
  
  static {
    // The descriptor names Object for the two value parameters, while invoke casts them to
    // Object as well.
    WITHOUT_CONFLICT = new WithoutConflictMerge(
        4,
        MetadataFieldMerger.class,
        "withoutConflict", 
        "withoutConflict(Ljava/lang/String;Lde/midenor/notenkladde/metadata/Base;Ljava/lang/Object;Ljava/lang/Object;)"
            + "Lde/midenor/notenkladde/metadata/Merged;",
        1
    );
  }
}
