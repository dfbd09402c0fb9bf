package unnamed;

/**
 * How a contributor's work stands licence-wise, the key the licence footer of an export is
 * grouped and ordered by: a known licence (EnumSymbol), a licence given but not recognised
 * (LowAffinity), or no licence at all (HighAffinity).
 */
public interface Affinity {
}
