package unnamed;

/**
 * What one chip of a row's choice group stands for; ChipIdRegistry maps each key to the view id of
 * its chip, and a ChipKeyHandler is told which key an entry's row has chosen.
 */
public interface ChipKey {
}
