/*
 * Extends java.util.Random with only a no-argument constructor added.
 */
import java.util.Random;

class RandomSource extends Random {

	public RandomSource() {
    }
}
