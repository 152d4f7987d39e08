package app.extras;

/**
 * Copies extras from an [initialExtras] value.
 *
 * @param initialExtras The initial extras, whose contents are copied into this extras instance.
 */
public final class CopiedExtras extends Extras {
  /**
   * Starts with no entries.
   */
  public CopiedExtras() {
      this(EmptyExtras.EMPTY);
  }

  public CopiedExtras(Extras initialExtras) {
      super();
      // Entries are copied once here, so later changes to initialExtras do not show up in this
      // instance.
      values.putAll(initialExtras.values);
  }
}
