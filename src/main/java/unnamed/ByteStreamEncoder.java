/*
 * Feeds a byte stream through a character state machine and a character distribution to judge how
 * well the bytes fit one encoding. update scans each block, hands every completed character to the
 * distribution and returns a state. reset sets that state back to 1, and getRatio reports the
 * distribution's confidence.
 */
package unnamed;

import java.util.Arrays;

public final class ByteStreamEncoder extends StreamEncoderBase {
	public static final StateMachineModel DEFAULT_CONFIG = new StateMachineModel(new PackedTable(StateMachineModel.CLASS_TABLE), 5, new PackedTable(StateMachineModel.STATE_TABLE), StateMachineModel.CHAR_LENGTHS, ModelNames.DEFAULT);

	public byte[] buffer;

	public Grid decoder;

	public CharDistribution window;
	public int state;

	@Override
	public final float getRatio() {
		return this.window.getConfidence();
	}

	@Override
	public final int update(byte[] bytes, int decoderLen) {
		byte[] buffer = this.buffer;
		Grid decoder = this.decoder;
		DistributionAnalyzer window = this.window;

		int i;
		int buflen;
		scan:
		for (i = 0; i < decoderLen; ++i) {
			final int result = decoder.nextState(bytes[i]);
			switch (result) {
				// Result 0 means a character has just finished; results 1 and 2 stop the scan with
				// state 3 or state 2.
				case 0:
					buflen = decoder.charLength;
					// The first character may start in the last byte of the previous block.
					if(i == 0) {
						buffer[1] = bytes[0];
						window.handleChar(buffer, 0, buflen);
					} else {
						window.handleChar(bytes, i - 1, buflen);
					}
					continue;
				case 1:
					this.state = 3;
					break scan;
				case 2:
					this.state = 2;
					break scan;
			}
		}

		// Keeps the block's last byte for a character that continues into the next block;
		// decoderLen must be at least 1.
		buffer[0] = bytes[decoderLen - 1];
		// A stream still at state 1 after more than 1024 characters, with confidence above 0.95,
		// also settles at state 2.
		if(this.state == 1 && window.totalChars > 1024 && window.getConfidence() > 0.95F) {
			this.state = 2;
		}

		return this.state;
	}

	@Override
	public final void reset() {
		this.decoder.currentState = 0;
		this.state = 1;

		this.window.reset();
		Arrays.fill(this.buffer, (byte) 0);
	}
}
