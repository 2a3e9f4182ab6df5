package lorvelia.domain.datatype.lcbj;

/**
 * Lowest and highest bet of a table, in cents.
 */
public class BetLimit {
    /**
     * Both are 0 until set; no check here keeps min at or below max.
     */
    private long min;
    private long max;

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }
}
