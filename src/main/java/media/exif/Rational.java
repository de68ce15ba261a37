/*
 * Immutable fraction of two longs, kept unreduced; 3/4 prints as "3/4".
 */
package media.exif;

public final class Rational {
    public final long denominator;
    public final long numerator;

    public Rational(long numerator, long denominator) {
        // A zero denominator becomes 0/1, so the denominator is never zero; new Rational(5, 0)
        // prints "0/1".
        if (denominator == 0) {
            this.numerator = 0;
            this.denominator = 1;
            return;
        }
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public String toString() {
        return this.numerator + "/" + this.denominator;
    }
}
